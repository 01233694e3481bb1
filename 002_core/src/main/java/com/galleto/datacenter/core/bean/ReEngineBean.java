/*
 * Serializable carrier for re-submitting a decision to the risk engine: session, the step to
 * restart from, decision code, all inputs and the previous run's result.
 */
package com.galleto.datacenter.core.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 风控引擎补偿: 重新提交引擎所需的会话、步骤、入参与上一次的结果
 */
public class ReEngineBean implements Serializable {

    /**
     * Fixed version id, so adding fields keeps old serialized forms readable.
     */
    private static final long serialVersionUID = 1L;

    private String sessionId; //会话编号
    private String stepId; //从该步骤重新执行
    private String decisionCode; //决策编码
    /**
     * Both maps are held by reference; the setters keep the caller's map, so later changes by the
     * caller show up here.
     */
    private Map<String, Object> allParam; //全部入参
    private Map<String, Object> lastResult; //上一次执行的结果

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getStepId() {
        return stepId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public String getDecisionCode() {
        return decisionCode;
    }

    public void setDecisionCode(String decisionCode) {
        this.decisionCode = decisionCode;
    }

    public Map<String, Object> getAllParam() {
        return allParam;
    }

    public void setAllParam(Map<String, Object> allParam) {
        this.allParam = allParam;
    }

    public Map<String, Object> getLastResult() {
        return lastResult;
    }

    public void setLastResult(Map<String, Object> lastResult) {
        this.lastResult = lastResult;
    }
}
