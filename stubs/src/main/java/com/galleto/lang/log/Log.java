package com.galleto.lang.log;

/**
 * Stand-in for the maker's base library (com.galleto.lang): the logger the project writes to.
 * Messages use slf4j's "{}" placeholders.
 */
public interface Log {

    /** The tenant-aware logger of the class (TenantLog). */
    static Log get(Class<?> clazz) {
        return TenantLog.get(clazz);
    }

    void debug(String msg, Object... args);

    void info(String msg, Object... args);

    void warn(String msg, Object... args);

    void warn(Throwable e, String msg, Object... args);

    void error(String msg, Object... args);

    void error(Throwable e, String msg, Object... args);
}
