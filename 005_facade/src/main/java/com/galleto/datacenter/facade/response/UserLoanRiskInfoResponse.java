/*
 * Snapshot of a user's loan risk profile: a temporary credit limit, risk level, user flag, settled
 * trade count, largest past overdue days, and the date and code of the latest refusal.
 */
package com.galleto.datacenter.facade.response;

import java.io.Serializable;
import java.util.Date;

public class UserLoanRiskInfoResponse implements Serializable {
	/**
	 * The fixed serialVersionUID lets serialized instances stay readable while it is unchanged;
	 * editing it breaks reading of older forms.
	 */
	private static final long serialVersionUID = 2628045425285305122L;
	
	/** 临时授信额度 **/
	private Integer cashAdmt;
	
	/** 风险等级 **/
	private String riskLevel;
	
	/** 用户标签 **/
	private Integer userFlag;

	/**
	 * 结清笔数
	 */
	private Integer settleTradeNums;

	/**
	 * 历史最大逾期
	 */
	private Integer overDays;

	/**
	 * 最近拒绝时间
	 */
	private Date lastRefuseDate;

	/**
	 * 最近拒绝描述
	 */
	private String lastRefuseCode;

	/**
	 * The numeric fields are boxed Integers, so a missing value stays null, and unboxing one into
	 * an int without a check throws NullPointerException.
	 */
	public Integer getOverDays() {
		return overDays;
	}

	public void setOverDays(Integer overDays) {
		this.overDays = overDays;
	}

	public Integer getSettleTradeNums() {
		return settleTradeNums;
	}

	public void setSettleTradeNums(Integer settleTradeNums) {
		this.settleTradeNums = settleTradeNums;
	}

	public Integer getCashAdmt() {
		return cashAdmt;
	}

	public void setCashAdmt(Integer cashAdmt) {
		this.cashAdmt = cashAdmt;
	}

	public String getRiskLevel() {
		return riskLevel;
	}

	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}

	public Integer getUserFlag() {
		return userFlag;
	}

	public void setUserFlag(Integer userFlag) {
		this.userFlag = userFlag;
	}

	/**
	 * This returns the stored Date itself, so changing it through the returned reference also
	 * changes this response.
	 */
	public Date getLastRefuseDate() {
		return lastRefuseDate;
	}

	public void setLastRefuseDate(Date lastRefuseDate) {
		this.lastRefuseDate = lastRefuseDate;
	}

	public String getLastRefuseCode() {
		return lastRefuseCode;
	}

	public void setLastRefuseCode(String lastRefuseCode) {
		this.lastRefuseCode = lastRefuseCode;
	}
}
