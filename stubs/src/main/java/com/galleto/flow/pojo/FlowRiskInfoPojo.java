package com.galleto.flow.pojo;

import java.io.Serializable;

/**
 * Stand-in for the flow (work-order) service's facade (com.galleto.flow): a risk code reported
 * with a decision.
 */
public class FlowRiskInfoPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
