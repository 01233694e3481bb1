/*
 * Base class for third-party query results that keeps the raw reply, request serial, query status
 * and query date; subclasses add the parsed reply fields. All four are plain strings with no
 * defaults, so each stays null until a caller sets it.
 */
package com.galleto.datacenter.dal.integration.integration.ref.baidu;

/**
 * 三方查询结果的公共部分: 请求流水、查询状态(ExtDataStatus)、原始报文、查询日期, 由调用方填写
 */
public abstract class CommonResp {

	/** 原始报文 */
	private String orginData;

	/** 请求流水号 */
	private String reqId;

	/** 查询状态 */
	private String reqStatus;

	/** 查询日期 */
	private String searchDate;

	public String getOrginData() {
		return orginData;
	}

	public void setOrginData(String orginData) {
		this.orginData = orginData;
	}

	public String getReqId() {
		return reqId;
	}

	public void setReqId(String reqId) {
		this.reqId = reqId;
	}

	public String getReqStatus() {
		return reqStatus;
	}

	public void setReqStatus(String reqStatus) {
		this.reqStatus = reqStatus;
	}

	public String getSearchDate() {
		return searchDate;
	}

	public void setSearchDate(String searchDate) {
		this.searchDate = searchDate;
	}
}
