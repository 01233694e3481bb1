/*
 * Shared base for these results; FintellAddrServiceImpl always sets reqId, status and searchDate,
 * but sets orginData only when a reply was parsed, so it stays null on failures.
 */
package com.galleto.datacenter.dal.integration.integration.ref.fintell.response;

/**
 * 融慧查询结果的公共部分: 请求流水、查询状态(ExtDataStatus)、原始报文、查询日期, 由调用方填写
 */
public abstract class FintellResponse {

	private String reqId;

	private String status;

	private String orginData;

	private String searchDate;

	public String getReqId() {
		return reqId;
	}

	public void setReqId(String reqId) {
		this.reqId = reqId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOrginData() {
		return orginData;
	}

	public void setOrginData(String orginData) {
		this.orginData = orginData;
	}

	public String getSearchDate() {
		return searchDate;
	}

	public void setSearchDate(String searchDate) {
		this.searchDate = searchDate;
	}
}
