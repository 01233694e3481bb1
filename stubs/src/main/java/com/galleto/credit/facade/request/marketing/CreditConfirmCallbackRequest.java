package com.galleto.credit.facade.request.marketing;

import com.galleto.credit.facade.pojo.RiskInfoPojo;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the credit service's facade (com.galleto.credit): the decision on a signed credit
 * line, with the session, the caller's callback JSON and the risk codes.
 */
public class CreditConfirmCallbackRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sessionId;

    private String returnJson;

    private List<RiskInfoPojo> riskInfo;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getReturnJson() {
        return returnJson;
    }

    public void setReturnJson(String returnJson) {
        this.returnJson = returnJson;
    }

    public List<RiskInfoPojo> getRiskInfo() {
        return riskInfo;
    }

    public void setRiskInfo(List<RiskInfoPojo> riskInfo) {
        this.riskInfo = riskInfo;
    }
}
