/*
 * Request head of the whitelist call; WoList fills sessionId with a new UUID for each call and
 * writes it under the key "head".
 */
package com.galleto.datacenter.dal.integration.integration.ref.wo.bean.req;

import java.io.Serializable;

/**
 * 联通白名单请求报文头
 */
public class Head implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 请求流水号 */
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
