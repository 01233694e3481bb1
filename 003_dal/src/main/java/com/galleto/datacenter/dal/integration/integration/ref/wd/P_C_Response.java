/*
 * Plain holder pairing a call's raw response text, kept in orginData, with a status string, each
 * set and read through accessors.
 */
package com.galleto.datacenter.dal.integration.integration.ref.wd;

public class P_C_Response {
							
	private String orginData;

	private String status;

	public String getOrginData() {
		return orginData;
	}

	public void setOrginData(String orginData) {
		this.orginData = orginData;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}


}
