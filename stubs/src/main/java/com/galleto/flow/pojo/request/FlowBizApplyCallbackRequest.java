package com.galleto.flow.pojo.request;

import java.io.Serializable;

/**
 * Stand-in for the flow (work-order) service's facade (com.galleto.flow): an application handed to manual
 * review, with its business type ("0" credit, "1" cash), amounts and risk level.
 */
public class FlowBizApplyCallbackRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sessionId;

    private String bizType;

    private String creditAmount;

    private String cashAmount;

    private String level;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
