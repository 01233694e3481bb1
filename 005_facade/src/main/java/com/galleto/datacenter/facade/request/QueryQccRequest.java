/*
 * Carries one session id; unlike several other session-id requests here, it has no constraint, so
 * a null or blank id is not rejected.
 */
package com.galleto.datacenter.facade.request;

import java.io.Serializable;

/**
 * 查询企查查记录请求
 */
public class QueryQccRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sessionId; //会话编号

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
