package com.galleto.lang.exception;

/**
 * Stand-in for the maker's base library (com.galleto.lang): the base of the platform's exceptions,
 * carrying an error code, a message and the class that raised it.
 */
public abstract class AbstractExceptionWrapper extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String code;

    private final String msg;

    private final Class<?> source;

    protected AbstractExceptionWrapper(String msg, String code, Class<?> source) {
        super(msg);
        this.msg = msg;
        this.code = code;
        this.source = source;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrMsg() {
        return msg;
    }

    public Class<?> getSource() {
        return source;
    }
}
