/*
 * Serializable holder that pairs a session id with a callback JSON string and a list of
 * VarshowPojo entries; it only stores fields, with no validation.
 */
package com.galleto.datacenter.facade.pojo;

import java.io.Serializable;
import java.util.List;

public class WorkFlowPojo implements Serializable{

	private String sessionId;
	private String callBackJson;
	private List<VarshowPojo> varshows;
	
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getCallBackJson() {
		return callBackJson;
	}
	public void setCallBackJson(String callBackJson) {
		this.callBackJson = callBackJson;
	}
	public List<VarshowPojo> getVarshows() {
		return varshows;
	}
	/**
	 * Keeps the caller's list reference rather than a copy, so later edits to that list show
	 * through here.
	 */
	public void setVarshows(List<VarshowPojo> varshows) {
		this.varshows = varshows;
	}
}
