/*
 * Picks the target's public method on the caller's thread by name, argument count and types
 * (boxing allowed, null only for non-primitives), so no match throws IllegalArgumentException
 * before queuing; a failing work is only logged, on daemon threads.
 */
package com.googlecode.asyn4j.service;

import com.galleto.lang.common.util.AppParmUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.ClassUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for asyn4j's asynchronous work service (com.googlecode.asyn4j, not served by Maven
 * Central): addWork calls target.method(params) by reflection on a thread pool and returns at once.
 */
public class AsynService {

    private static final Logger log = LoggerFactory.getLogger(AsynService.class);

    private final ExecutorService executor;

    public AsynService(int threads) {
        AtomicInteger count = new AtomicInteger();
        this.executor = Executors.newFixedThreadPool(threads, r -> {
            Thread t = new Thread(r, "asyn-work-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
    }

    public void addWork(Object target, String method, Object[] params) {
        Object[] args = params == null ? new Object[0] : params;
        Method m = find(target.getClass(), method, args);
        executor.execute(() -> {
            // a work thread carries no caller's request; the work brings its own
            AppParmUtil.removeRequest();
            try {
                m.invoke(target, args);
            } catch (InvocationTargetException e) {
                log.error("[asyn work] " + target.getClass().getName() + "." + method + " failed", e.getCause());
            } catch (IllegalAccessException e) {
                log.error("[asyn work] " + target.getClass().getName() + "." + method + " not callable", e);
            } finally {
                AppParmUtil.removeRequest();
            }
        });
    }

    private static Method find(Class<?> clazz, String name, Object[] args) {
        for (Method m : clazz.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length && accepts(m.getParameterTypes(), args)) {
                return m;
            }
        }
        throw new IllegalArgumentException("no method " + clazz.getName() + "." + name + " for " + args.length + " argument(s)");
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null ? types[i].isPrimitive() : !ClassUtils.isAssignable(args[i].getClass(), types[i], true)) {
                return false;
            }
        }
        return true;
    }

    public void close() {
        executor.shutdownNow();
    }
}
