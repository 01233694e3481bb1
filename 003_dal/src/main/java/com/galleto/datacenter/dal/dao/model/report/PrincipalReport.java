/*
 * Maps documents of principal_report, holding principal totals beside the CommonReport fields:
 * lent, repaid, overdue, unpaid and written off. Documents omit the class name. Each total is an
 * independent Double, and the class never computes one total from another.
 */
package com.galleto.datacenter.dal.dao.model.report;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 在贷本金报表
 *
 */
@Entity(value = "principal_report",noClassnameStored=true)
public class PrincipalReport extends CommonReport {
	/**
	 * 借款金额的总和!
	 */
	@Property("LOAN_AMT_SUM")
	private Double loanAmtSum;
	/**
	 * 已还金额的总和
	 */
	@Property("REPAY_AMT_SUM")
	private Double repayAmtSum;
	/**
	 * 逾期部分本金总和
	 */
	@Property("OVERDUE_LEFT_REPAY_PRINCIPAL_SUM")
	private Double overdueLeftRepayPrincipalSum;
	
	/**
	 * 没还的金额部分
	 */
	@Property("LEFT_PRINCIPLE_SUM")
	private Double leftPrincipleSum;

	
	/**
	 * 已坏账部分
	 */
	@Property("LOST_PRINCIPAL_SUM")
	private Double lostPrincipalSum;
	
	
	
	public Double getLostPrincipalSum() {
		return lostPrincipalSum;
	}

	public void setLostPrincipalSum(Double lostPrincipalSum) {
		this.lostPrincipalSum = lostPrincipalSum;
	}

	public Double getLeftPrincipleSum() {
		return leftPrincipleSum;
	}

	public void setLeftPrincipleSum(Double leftPrincipleSum) {
		this.leftPrincipleSum = leftPrincipleSum;
	}

	public Double getLoanAmtSum() {
		return loanAmtSum;
	}

	public void setLoanAmtSum(Double loanAmtSum) {
		this.loanAmtSum = loanAmtSum;
	}

	public Double getRepayAmtSum() {
		return repayAmtSum;
	}

	public void setRepayAmtSum(Double repayAmtSum) {
		this.repayAmtSum = repayAmtSum;
	}

	public Double getOverdueLeftRepayPrincipalSum() {
		return overdueLeftRepayPrincipalSum;
	}

	public void setOverdueLeftRepayPrincipalSum(Double overdueLeftRepayPrincipalSum) {
		this.overdueLeftRepayPrincipalSum = overdueLeftRepayPrincipalSum;
	}
}
