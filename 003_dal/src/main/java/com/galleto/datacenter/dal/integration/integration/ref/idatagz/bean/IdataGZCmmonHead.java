/*
 * Holds the three head fields of a third-party request: access token, function code and serial ID.
 * They are plain Strings with no checks, and each stays null until its setter runs.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean;

/**
 * 对接第三方，公共头信息
 *
 */
public class IdataGZCmmonHead {

	private  String accessToken;  //accessToken
	private  String func;  //公司ID/交易码/接口模拟号
	private  String serialID;  // 公司ID+流水号

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getFunc() {
		return func;
	}

	public void setFunc(String func) {
		this.func = func;
	}

	public String getSerialID() {
		return serialID;
	}

	public void setSerialID(String serialID) {
		this.serialID = serialID;
	}
}
