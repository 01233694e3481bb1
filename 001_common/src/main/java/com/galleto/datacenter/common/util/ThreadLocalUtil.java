package com.galleto.datacenter.common.util;

/**
 * Holds the thread-local values that event collection hands from the facade to ChooseEvent.
 */
public class ThreadLocalUtil {

    private static final ThreadLocalUtil INSTANCE = new ThreadLocalUtil();

    /**
     * A single ThreadLocal is shared by every caller. A value set on a pooled thread stays there
     * until it is removed.
     */
    private final ThreadLocal<Object> threadLocal = new ThreadLocal<>();

    public static ThreadLocalUtil getInstance() {
        return INSTANCE;
    }

    public ThreadLocal<Object> getThreadLocal() {
        return threadLocal;
    }
}
