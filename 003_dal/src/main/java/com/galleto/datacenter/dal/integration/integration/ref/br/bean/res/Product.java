/*
 * Holds the status and message of the list result exactly as received; status is compared by
 * callers, not here.
 */
package com.galleto.datacenter.dal.integration.integration.ref.br.bean.res;

/**
 * 白名单结果: status "00" 为命中
 */
public class Product {

	private String status;

	private String message;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
