package com.galleto.flow.pojo.request;

import com.galleto.flow.pojo.FlowRiskInfoPojo;
import com.galleto.flow.pojo.enums.EnumJinjianBizType;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the flow (work-order) service's facade (com.galleto.flow): the final decision on an application.
 */
public class FlowConfirmCallback implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sessionId;

    private EnumJinjianBizType bizType;

    private String returnJson;

    private List<FlowRiskInfoPojo> riskInfo;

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

    public String getReturnJson() {
        return returnJson;
    }

    public void setReturnJson(String returnJson) {
        this.returnJson = returnJson;
    }

    public List<FlowRiskInfoPojo> getRiskInfo() {
        return riskInfo;
    }

    public void setRiskInfo(List<FlowRiskInfoPojo> riskInfo) {
        this.riskInfo = riskInfo;
    }
}
