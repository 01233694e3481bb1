/*
 * Plain holder for a login reply's code and tokenid strings, both null until set.
 */
package com.galleto.datacenter.dal.integration.integration.ref.br.bean.res;

public class LoginRes {

	private String code;
	
	private String tokenid;

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setTokenid(String tokenid) {
		this.tokenid = tokenid;
	}

	public String getTokenid() {
		return tokenid;
	}
	
	
}
