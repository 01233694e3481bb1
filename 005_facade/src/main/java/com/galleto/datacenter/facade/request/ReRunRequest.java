/*
 * Asks for a session to be rerun by its id, optionally supplying new variable values. OVal
 * @NotBlank makes sessionId required, while newVar may be null.
 */
package com.galleto.datacenter.facade.request;

import java.io.Serializable;
import java.util.Map;

import net.sf.oval.constraint.NotBlank;

/**
 * <p>Title:重跑请求</p>
 */
public class ReRunRequest implements Serializable{

    @NotBlank(errorCode = "000001",message = "会话编号")
    private String sessionId;
    /**
     * Values are typed Object, so every value placed in the map must be serializable for the
     * request itself to serialize.
     */
    private Map<String,Object> newVar;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Map<String, Object> getNewVar() {
        return newVar;
    }

    public void setNewVar(Map<String, Object> newVar) {
        this.newVar = newVar;
    }
}
