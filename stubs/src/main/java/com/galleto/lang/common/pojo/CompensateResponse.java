package com.galleto.lang.common.pojo;

import java.io.Serializable;

/**
 * Stand-in for the maker's base library (com.galleto.lang): the answer to a compensation call,
 * saying whether it was carried out.
 */
public class CompensateResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
