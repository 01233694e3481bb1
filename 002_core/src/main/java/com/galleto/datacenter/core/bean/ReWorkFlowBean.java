/*
 * Serializable carrier holding only the session id of a work order to be resubmitted during
 * workflow compensation.
 */
package com.galleto.datacenter.core.bean;

import java.io.Serializable;

/**
 * 工作流补偿: 需要重新提交工单的会话
 */
public class ReWorkFlowBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sessionId; //会话编号

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
