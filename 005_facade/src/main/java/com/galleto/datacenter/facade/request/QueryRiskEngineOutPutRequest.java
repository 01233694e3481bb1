/*
 * Carries the apply id used to look up risk engine output; the field has no constraint, so a null
 * or empty id is not rejected here.
 */
package com.galleto.datacenter.facade.request;

import java.io.Serializable;

/**
 * 查询风控引擎结果请求
 */
public class QueryRiskEngineOutPutRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String applyId; //申请编号

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }
}
