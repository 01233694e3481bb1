/*
 * Response from a risk control session query: the session id, the decision code and the current
 * lifecycle step, plus two Object-valued maps, param and outParam.
 */
package com.galleto.datacenter.facade.response;

import java.io.Serializable;
import java.util.Map;

public class QuerySessionInfoResponse implements Serializable {

	/** 风控返回sessionId **/
	private String sessionId;

	/** 风控返回决策码 **/
	private String decisionCode;

	/** 风控报告生命周期 **/
	private String currentStepName;

	/**
	 * Values are untyped, so each read needs a cast matching what the producer stored, and a wrong
	 * guess fails only at runtime with ClassCastException.
	 */
	private Map<String,Object> param;

	private Map<String,Object> outParam;

	/**
	 * This returns the stored map by reference and gives null until set.
	 */
	public Map<String, Object> getOutParam() {
		return outParam;
	}

	public void setOutParam(Map<String, Object> outParam) {
		this.outParam = outParam;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getDecisionCode() {
		return decisionCode;
	}

	public void setDecisionCode(String decisionCode) {
		this.decisionCode = decisionCode;
	}

	public String getCurrentStepName() {
		return currentStepName;
	}

	public void setCurrentStepName(String currentStepName) {
		this.currentStepName = currentStepName;
	}

    public Map<String, Object> getParam() {
        return param;
    }

    public void setParam(Map<String, Object> param) {
        this.param = param;
    }
}
