/*
 * Serializable holder for one query reply: message text, status, raw returned data, request id and
 * query date, all kept as plain strings and set one by one through setters, with no validation or
 * conversion of any value.
 */
package com.galleto.datacenter.dal.integration.integration.ref.jdyh.response;

import java.io.Serializable;

/**
 * 查询返回
 */
public class AliothResponse implements Serializable{
	
	/**
	 * Fixed at 1 so serialized copies stay readable across builds for as long as it is left
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/** 返回内容 */
	private String msg;
	/** 查询状态 */
	private String status;
	/** 返回数据 */
	private String orginData;

	/** 请求ID */
	private String reqId;
	
	/** 查询时间 */
	private String searchDate;


	public AliothResponse() {
	}


	public String getMsg() {
		return msg;
	}


	public void setMsg(String msg) {
		this.msg = msg;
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


	public String getReqId() {
		return reqId;
	}

	public void setReqId(String reqId) {
		this.reqId = reqId;
	}


	public String getSearchDate() {
		return searchDate;
	}


	public void setSearchDate(String searchDate) {
		this.searchDate = searchDate;
	}
}
