/*
 * Carries the session id used to query raw indicators; OVal's NotBlank makes it required, failing
 * with code "000001" when it is null, empty or only whitespace.
 */
package com.galleto.datacenter.facade.request;

import java.io.Serializable;

import net.sf.oval.constraint.NotBlank;

/**
 * 查询原始指标请求
 */
public class QueryCreditCodeRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(errorCode = "000001",message = "会话编号")
    private String sessionId; //会话编号

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
