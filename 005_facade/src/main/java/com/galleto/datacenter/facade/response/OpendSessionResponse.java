/*
 * Returns the id of the decision session that was opened; the id is stored and returned unchanged.
 */
package com.galleto.datacenter.facade.response;

import java.io.Serializable;

/**
 * 开启决策会话结果
 */
public class OpendSessionResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sessionId; //会话编号

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
