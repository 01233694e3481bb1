/*
 * Request body of the whitelist call holding only the mobile number; WoList writes it to JSON
 * under the key "body".
 */
package com.galleto.datacenter.dal.integration.integration.ref.wo.bean.req;

import java.io.Serializable;

/**
 * 联通白名单请求报文体
 */
public class Body implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 手机号 */
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
