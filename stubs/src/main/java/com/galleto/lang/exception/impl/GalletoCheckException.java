package com.galleto.lang.exception.impl;

import com.galleto.lang.exception.AbstractExceptionWrapper;

/**
 * Stand-in for the maker's base library (com.galleto.lang): a check on the input failed.
 */
public class GalletoCheckException extends AbstractExceptionWrapper {

    private static final long serialVersionUID = 1L;

    public GalletoCheckException(String msg, String code, Class<?> source) {
        super(msg, code, source);
    }
}
