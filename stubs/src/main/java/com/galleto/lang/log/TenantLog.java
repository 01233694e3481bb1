package com.galleto.lang.log;

import com.galleto.lang.common.util.AppParmUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the maker's base library (com.galleto.lang): a Log over slf4j/logback that puts the
 * current tenant and serial number in front of each message.
 */
public class TenantLog implements Log {

    private final Logger logger;

    private TenantLog(Logger logger) {
        this.logger = logger;
    }

    public static Log get(Class<?> clazz) {
        return new TenantLog(LoggerFactory.getLogger(clazz));
    }

    public static Log get(String name) {
        return new TenantLog(LoggerFactory.getLogger(name));
    }

    private static String prefix(String msg) {
        return "[" + AppParmUtil.getTenantId() + "|" + AppParmUtil.getSerialNo() + "] " + msg;
    }

    private static Object[] withCause(Object[] args, Throwable e) {
        Object[] all = new Object[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = e;
        return all;
    }

    @Override
    public void debug(String msg, Object... args) {
        logger.debug(prefix(msg), args);
    }

    @Override
    public void info(String msg, Object... args) {
        logger.info(prefix(msg), args);
    }

    @Override
    public void warn(String msg, Object... args) {
        logger.warn(prefix(msg), args);
    }

    @Override
    public void warn(Throwable e, String msg, Object... args) {
        logger.warn(prefix(msg), withCause(args, e));
    }

    @Override
    public void error(String msg, Object... args) {
        logger.error(prefix(msg), args);
    }

    @Override
    public void error(Throwable e, String msg, Object... args) {
        logger.error(prefix(msg), withCause(args, e));
    }
}
