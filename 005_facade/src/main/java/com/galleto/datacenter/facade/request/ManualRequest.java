/*
 * Carries a manual review callback: the session id it belongs to, the review result and a map of
 * extra review variables. Only the session id has a validation constraint.
 */
package com.galleto.datacenter.facade.request;

import java.io.Serializable;
import java.util.Map;

import net.sf.oval.constraint.NotBlank;

/**
 * 人工审核回调请求
 */
public class ManualRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * OVal's NotBlank fails validation with code "000001" when the id is null, empty or only
     * whitespace.
     */
    @NotBlank(errorCode = "000001",message = "会话编号")
    private String sessionId; //会话编号

    private String result; //审核结果

    /**
     * No constraint is set, so the map may be null or empty, and its values can be of any type.
     */
    private Map<String, Object> vars; //审核变量

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Map<String, Object> getVars() {
        return vars;
    }

    public void setVars(Map<String, Object> vars) {
        this.vars = vars;
    }
}
