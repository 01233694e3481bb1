/*
 * Extends the risk-engine response with an error code and message, so a failed decision can travel
 * through the same response type as a normal one.
 */
package com.galleto.datacenter.dal.integration.integration.bean;

import com.ccs.riskengine.facade.response.RiskEngineServiceResp;

/**
 * 决策异常结果: 交给异常单处理器的错误码与错误信息
 */
public class ErrorRiskEngineServiceResp extends RiskEngineServiceResp {

    private static final long serialVersionUID = 1L;

    private String errorCode;

    private String errorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
