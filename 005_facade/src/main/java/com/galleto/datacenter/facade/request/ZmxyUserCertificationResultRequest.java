/*
 * Carries the business number of a certification whose result is wanted.
 */
package com.galleto.datacenter.facade.request;

import java.io.Serializable;

import net.sf.oval.constraint.NotNull;

/**
 * 芝麻信用认证结果查询请求
 */
public class ZmxyUserCertificationResultRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * NotNull only, so an empty string passes; null fails with code "000001".
     */
    @NotNull(errorCode = "000001",message = "认证编号")
    private String bizNo; //认证编号

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }
}
