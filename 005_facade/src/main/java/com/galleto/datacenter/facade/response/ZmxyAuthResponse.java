/*
 * Returns the address of the authorization H5 page as a plain string, stored and returned
 * unchanged.
 */
package com.galleto.datacenter.facade.response;

import java.io.Serializable;

/**
 * 芝麻信用授权H5页面
 */
public class ZmxyAuthResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url; //授权页面地址

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
