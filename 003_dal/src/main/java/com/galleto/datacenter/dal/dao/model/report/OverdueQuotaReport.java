/*
 * Maps documents of overdue_quota_report, where each document pairs an overdue day-range label
 * with a borrower count and an overdue amount; the class name is not stored.
 */
package com.galleto.datacenter.dal.dao.model.report;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 逾期统计--逾期金额统计
 *
 */
@Entity(value = "overdue_quota_report",noClassnameStored=true)
public class OverdueQuotaReport extends CommonReport {
	
	
	
	/**
	 * 逾期天数M1,M2,M3,M3-6,M6+
	 */
	@Property("DAY_NUM_RANGE")
	private String dayNumRange;
	/**
	 * 借款人数
	 */
	@Property("BORROWER_USER_ID_NUM")
	private String borrowerUserIdNum;
	/**
	 * 逾期金额
	 */
	@Property("LEFT_REPAY_AMT_SUM")
	private String leftRepayAmtSum;
	public String getDayNumRange() {
		return dayNumRange;
	}
	public void setDayNumRange(String dayNumRange) {
		this.dayNumRange = dayNumRange;
	}
	/**
	 * The count and the amount are both Strings. This matches OverduePersonsReport for this key
	 * but not OverdueFirstReport, which uses Long for the count.
	 */
	public String getBorrowerUserIdNum() {
		return borrowerUserIdNum;
	}
	public void setBorrowerUserIdNum(String borrowerUserIdNum) {
		this.borrowerUserIdNum = borrowerUserIdNum;
	}
	public String getLeftRepayAmtSum() {
		return leftRepayAmtSum;
	}
	public void setLeftRepayAmtSum(String leftRepayAmtSum) {
		this.leftRepayAmtSum = leftRepayAmtSum;
	}

}
