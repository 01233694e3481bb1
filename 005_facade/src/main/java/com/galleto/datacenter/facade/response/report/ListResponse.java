package com.galleto.datacenter.facade.response.report;

import java.io.Serializable;
import java.util.List;

/**
 * 报表列表查询结果
 */
public class ListResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The list and every element must be serializable for this response to serialize.
     */
    private List<T> result; //报表列表

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }
}
