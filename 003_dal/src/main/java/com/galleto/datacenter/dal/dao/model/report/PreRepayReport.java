/*
 * Maps documents of pre_report, recording prepayment and normal repayment counts together with
 * remaining and overdue amounts beside the CommonReport fields. Stored documents omit the class
 * name.
 */
package com.galleto.datacenter.dal.dao.model.report;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 提前还款
 *
 */

@Entity(value = "pre_report",noClassnameStored=true)
public class PreRepayReport extends CommonReport {
	
	/**
	 * 预定义还款金额
	 */
	@Property("LEFT_REPAY_AMT_SUM")
	private Object leftRepayAmtSum;
	
	/**
	 * 提前还款笔数
	 */
	@Property("PRE_SUM")
	private Double preSum;
	
	
	/**
	 * 正常还款笔数
	 */
	@Property("REPAY_SUM")
	private Double repaySum;
	
	/**
	 * 逾期部分
	 */
	@Property("OVERDUE_LEFT_REPAY_AMT_SUM")
	private Double overdueLeftRepayAmtSum;

	/**
	 * The field is typed Object, so it holds whatever type the mapper or caller supplies; check
	 * its runtime type before treating it as a number.
	 */
	public Object getLeftRepayAmtSum() {
		return leftRepayAmtSum;
	}

	public void setLeftRepayAmtSum(Object leftRepayAmtSum) {
		this.leftRepayAmtSum = leftRepayAmtSum;
	}

	/**
	 * This count and repaySum are Doubles and need conversion for integer use.
	 */
	public Double getPreSum() {
		return preSum;
	}

	public void setPreSum(Double preSum) {
		this.preSum = preSum;
	}

	public Double getRepaySum() {
		return repaySum;
	}

	public void setRepaySum(Double repaySum) {
		this.repaySum = repaySum;
	}

	public Double getOverdueLeftRepayAmtSum() {
		return overdueLeftRepayAmtSum;
	}

	public void setOverdueLeftRepayAmtSum(Double overdueLeftRepayAmtSum) {
		this.overdueLeftRepayAmtSum = overdueLeftRepayAmtSum;
	}

}
