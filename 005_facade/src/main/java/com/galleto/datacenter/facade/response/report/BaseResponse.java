package com.galleto.datacenter.facade.response.report;

import java.io.Serializable;

/**
 * 单条报表查询结果
 */
public class BaseResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * T is not bound to Serializable, so a non-serializable result fails only when serialized.
     */
    private T result; //报表

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
