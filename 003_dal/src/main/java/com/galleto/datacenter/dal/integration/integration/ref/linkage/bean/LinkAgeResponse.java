/*
 * Carries the score reply fields plus two that are set locally: reqStatus, which
 * LinkAgeServiceImpl fills from retcode or the error code, and orginData, the raw JSON.
 */
package com.galleto.datacenter.dal.integration.integration.ref.linkage.bean;

import java.io.Serializable;

/**
 * 联动优势评分响应: retcode "0000" 为成功; reqStatus 为查询状态, 调用异常时为500
 */
public class LinkAgeResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String retcode;

	/**
	 * Kept as a string; nothing here converts or range-checks the score.
	 */
	private String score;

	/** 交易流水号 */
	private String transid;

	/** 查询时间 */
	private String datetime;

	/**
	 * Unlike retcode, this is never blank after getlinkinfo returns, because a blank retcode and
	 * any failure both map to the error code.
	 */
	private String reqStatus;

	/** 原始报文 */
	private String orginData;

	public String getRetcode() {
		return retcode;
	}

	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getTransid() {
		return transid;
	}

	public void setTransid(String transid) {
		this.transid = transid;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getReqStatus() {
		return reqStatus;
	}

	public void setReqStatus(String reqStatus) {
		this.reqStatus = reqStatus;
	}

	public String getOrginData() {
		return orginData;
	}

	public void setOrginData(String orginData) {
		this.orginData = orginData;
	}
}
