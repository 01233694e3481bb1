/*
 * Carries the certification number returned when a 芝麻信用 certification is initialised, as a
 * serializable result object with a single field.
 */
package com.galleto.datacenter.facade.response;

import java.io.Serializable;

/**
 * 芝麻信用认证初始化结果
 */
public class ZmxyUserCertificationInitResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bizNo; //认证编号

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }
}
