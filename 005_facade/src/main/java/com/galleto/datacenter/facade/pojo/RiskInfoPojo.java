/*
 * A serializable wrapper holding one rejection code for a risk check, with no other fields.
 */
package com.galleto.datacenter.facade.pojo;

import java.io.Serializable;

/**
 * 风险信息
 */
public class RiskInfoPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String errorCode; //拒绝码

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
