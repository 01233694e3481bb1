/*
 * Asks for an authorization query for a person by name and certificate number.
 */
package com.galleto.datacenter.facade.request;

import java.io.Serializable;

import net.sf.oval.constraint.NotNull;

/**
 * 芝麻信用授权查询请求
 */
public class ZmxyAuthQueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * NotNull, not NotBlank: an empty or whitespace-only string passes validation, and only null
     * fails, with code "000001".
     */
    @NotNull(errorCode = "000001",message = "用户名")
    private String userName; //用户姓名

    @NotNull(errorCode = "000001",message = "证件号")
    private String certNo; //证件号

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }
}
