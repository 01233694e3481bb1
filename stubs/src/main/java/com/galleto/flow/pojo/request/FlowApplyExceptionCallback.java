package com.galleto.flow.pojo.request;

import com.galleto.flow.pojo.enums.EnumJinjianBizType;

import java.io.Serializable;

/**
 * Stand-in for the flow (work-order) service's facade (com.galleto.flow): an application whose decision failed.
 */
public class FlowApplyExceptionCallback implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sessionId;

    private EnumJinjianBizType bizType;

    private String exceptionCode;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public EnumJinjianBizType getBizType() {
        return bizType;
    }

    public void setBizType(EnumJinjianBizType bizType) {
        this.bizType = bizType;
    }

    public String getExceptionCode() {
        return exceptionCode;
    }

    public void setExceptionCode(String exceptionCode) {
        this.exceptionCode = exceptionCode;
    }
}
