/*
 * Carries a manual review callback: the session id, an EnumReply result and a map of extra
 * variables, all set and read through plain accessors.
 */
package com.galleto.datacenter.core.bean;

import com.galleto.datacenter.common.EnumReply;

import java.util.Map;

/**
 * 人工审核回调参数
 * Class Name: ManualCallBackBean
 *
 */
public class ManualCallBackBean {
    private String sessionId;
    
    private EnumReply result;
    
    private Map<String,Object> vars;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public EnumReply getResult() {
        return result;
    }

    public void setResult(EnumReply result) {
        this.result = result;
    }

    public Map<String, Object> getVars() {
        return vars;
    }

    /**
     * Stores the caller's map reference itself, so later changes to that map show through getVars.
     */
    public void setVars(Map<String, Object> vars) {
        this.vars = vars;
    }
    
}
