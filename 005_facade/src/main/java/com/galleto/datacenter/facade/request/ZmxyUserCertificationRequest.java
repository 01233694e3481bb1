/*
 * Holds the return URL and business number for a certification step. OVal @NotNull requires both
 * fields, rejecting null but not empty values, and reports error code 000001.
 */
package com.galleto.datacenter.facade.request;

import java.io.Serializable;

import net.sf.oval.constraint.NotNull;

public class ZmxyUserCertificationRequest implements Serializable {

    @NotNull( errorCode = "000001",message = "用户名")
    private String returnUrl;
    @NotNull( errorCode = "000001",message = "证件号")
    private String bizNo;

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }
}
