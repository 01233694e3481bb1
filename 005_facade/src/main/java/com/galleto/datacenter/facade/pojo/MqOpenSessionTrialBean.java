/*
 * Has the same two string fields as MqOpenSessionBean, a session id and a request, but is a
 * separate class. When deserialized, a message of one type cannot stand in for the other.
 */
package com.galleto.datacenter.facade.pojo;

import java.io.Serializable;

public class MqOpenSessionTrialBean implements Serializable {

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
