/*
 * Message body that pairs a session id with a request string for opening that session. Both fields
 * are plain strings with no checks.
 */
package com.galleto.datacenter.facade.pojo;

import java.io.Serializable;

public class MqOpenSessionBean implements Serializable {
	private String sessionId;
	private String galletoRequest;

	public String getGalletoRequest() {
		return galletoRequest;
	}

	public void setGalletoRequest(String galletoRequest) {
		this.galletoRequest = galletoRequest;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
