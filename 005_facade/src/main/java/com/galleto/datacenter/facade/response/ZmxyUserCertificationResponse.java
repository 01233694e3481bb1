package com.galleto.datacenter.facade.response;

import java.io.Serializable;

/**
 * 芝麻信用认证页面
 */
public class ZmxyUserCertificationResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The address is plain text; nothing here checks that it is a well-formed URL.
     */
    private String url; //认证页面地址

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
