/*
 * Thread factory that creates non-daemon threads named from a per-factory pool number and a
 * per-factory thread counter.
 */
package com.galleto.datacenter.common.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据中心线程池的线程工厂: 线程按池与序号命名
 */
public class DatacenterThreadPollFactory implements ThreadFactory {

    private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);

    private final AtomicInteger threadNumber = new AtomicInteger(1);

    /**
     * Evaluated once per instance, so the second factory created names its third thread
     * "datacenter-pool-2-thread-3".
     */
    private final String namePrefix = "datacenter-pool-" + POOL_NUMBER.getAndIncrement() + "-thread-";

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, namePrefix + threadNumber.getAndIncrement());
        t.setDaemon(false);
        return t;
    }
}
