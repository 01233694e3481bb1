package com.antgroup.zmxy.openplatform.api.response;

import com.antgroup.zmxy.openplatform.api.ZhimaResponse;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: the
 * authorisation query reply; called members only.
 */
public class ZhimaAuthInfoAuthqueryResponse extends ZhimaResponse {

    /** 是否已授权 */
    private Boolean authorized;

    /** 用户在芝麻的openId */
    private String openId;

    public Boolean getAuthorized() {
        return authorized;
    }

    public void setAuthorized(Boolean authorized) {
        this.authorized = authorized;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
