/*
 * Starts the data center by building a Spring context from DataCenterConfig, then keeps the
 * process alive until it is stopped; start is synchronized, so concurrent callers share one
 * context.
 */
package com.galleto.datacenter;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * 数据中心启动入口: 以 DataCenterConfig 建立Spring上下文, 直到进程被停止
 */
public class DataCenterStart {

    private static AnnotationConfigApplicationContext context;

    private DataCenterStart() {
    }

    /**
     * 启动并返回运行中的上下文; 已启动时返回同一个
     */
    public static synchronized AnnotationConfigApplicationContext start() {
        if (context == null || !context.isActive()) {
            context = new AnnotationConfigApplicationContext(DataCenterConfig.class);
        }
        return context;
    }

    public static void main(String[] args) throws InterruptedException {
        AnnotationConfigApplicationContext ctx = start();
        ctx.registerShutdownHook();
        // A thread joining itself never returns, so main stays parked while the shutdown hook
        // closes the context when the JVM exits.
        Thread.currentThread().join();
    }
}
