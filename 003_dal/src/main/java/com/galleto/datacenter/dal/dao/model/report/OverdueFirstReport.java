/*
 * Maps documents of overdue_first_report, where each document pairs a period flag with a borrower
 * count and an overdue amount, plus the CommonReport fields; no class name is stored.
 */
package com.galleto.datacenter.dal.dao.model.report;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 逾期首期期数统计
 *
 */
@Entity(value = "overdue_first_report",noClassnameStored=true) 
public class OverdueFirstReport extends CommonReport {
	
	
	/**
	 * 期数(本期，M1)
	 */
	@Property("MIN_FLAG")
	private String minFlag;
	/**
	 * 借款人数
	 */
	@Property("BORROWER_USER_ID_NUM")
	private Long borrowerUserIdNum;
	/**
	 * 逾期金额
	 */
	@Property("LEFT_REPAY_AMT_SUM")
	private String leftRepayAmtSum;
	public String getMinFlag() {
		return minFlag;
	}
	public void setMinFlag(String minFlag) {
		this.minFlag = minFlag;
	}
	/**
	 * This class maps the BORROWER_USER_ID_NUM key to a Long, while OverduePersonsReport and
	 * OverdueQuotaReport map the same key to a String.
	 */
	public Long getBorrowerUserIdNum() {
		return borrowerUserIdNum;
	}
	public void setBorrowerUserIdNum(Long borrowerUserIdNum) {
		this.borrowerUserIdNum = borrowerUserIdNum;
	}
	public String getLeftRepayAmtSum() {
		return leftRepayAmtSum;
	}
	public void setLeftRepayAmtSum(String leftRepayAmtSum) {
		this.leftRepayAmtSum = leftRepayAmtSum;
	}

}
