package com.antgroup.zmxy.openplatform.api;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: a
 * call that could not be made or whose reply could not be read.
 */
public class ZhimaApiException extends Exception {

    private static final long serialVersionUID = 1L;

    public ZhimaApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
