/*
 * Maps documents of left_income_report, stored without the class name, alongside the CommonReport
 * fields. They hold remaining amounts due, split into principal, interest, principal plus
 * interest, service and management fees, and overdue fees.
 */
package com.galleto.datacenter.dal.dao.model.report;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 剩余应收款报表
 *
 */

@Entity(value = "left_income_report",noClassnameStored=true)
public class RepaySumReport extends CommonReport {

	
	/**
	 * 剩余应还本金
	 */
	@Property("EXPECT_REPAY_PRINCIPAL_SUM")
	private Double expectRepayPrincipalSum;
	/**
	 * 剩余应还利息
	 */
	@Property("EXPECT_REPAY_INTEREST_SUM")
	private Double expectRepayInterestSum;
	/**
	 * 剩余应还本息
	 */
	@Property("EXPECT_REPAY_AMT_SUM")
	private Double expectRepayAmtSum;
	/**
	 * 剩余应还服务费
	 */
	@Property("EXPECT_REPAY_FEE_SUM")
	private Double expectRepayFeeSum;
	/**
	 * 剩余应还管理费
	 */
	@Property("EXPECT_REPAY_MANAGEMENT_FEE_SUM")
	private Double expectRepayManagementFeeSum;
	/**
	 * 剩余应收逾期费
	 */
	@Property("EXPECT_OVERDUE_FEE_SUM")
	private Double expectOverdueFeeSum;
	/**
	 * All six amounts are boxed Doubles that may be null, so check for null before adding them
	 * together.
	 */
	public Double getExpectRepayPrincipalSum() {
		return expectRepayPrincipalSum;
	}
	public void setExpectRepayPrincipalSum(Double expectRepayPrincipalSum) {
		this.expectRepayPrincipalSum = expectRepayPrincipalSum;
	}
	public Double getExpectRepayInterestSum() {
		return expectRepayInterestSum;
	}
	public void setExpectRepayInterestSum(Double expectRepayInterestSum) {
		this.expectRepayInterestSum = expectRepayInterestSum;
	}
	/**
	 * The combined amount is its own field and is not computed from the principal and interest
	 * fields; with principal 500.0 and interest 20.0, it reads 520.0 only if it was set that way.
	 */
	public Double getExpectRepayAmtSum() {
		return expectRepayAmtSum;
	}
	public void setExpectRepayAmtSum(Double expectRepayAmtSum) {
		this.expectRepayAmtSum = expectRepayAmtSum;
	}
	public Double getExpectRepayFeeSum() {
		return expectRepayFeeSum;
	}
	public void setExpectRepayFeeSum(Double expectRepayFeeSum) {
		this.expectRepayFeeSum = expectRepayFeeSum;
	}
	public Double getExpectRepayManagementFeeSum() {
		return expectRepayManagementFeeSum;
	}
	public void setExpectRepayManagementFeeSum(Double expectRepayManagementFeeSum) {
		this.expectRepayManagementFeeSum = expectRepayManagementFeeSum;
	}
	/**
	 * The overdue fee is stored under EXPECT_OVERDUE_FEE_SUM, which lacks the REPAY part that the
	 * other keys carry.
	 */
	public Double getExpectOverdueFeeSum() {
		return expectOverdueFeeSum;
	}
	public void setExpectOverdueFeeSum(Double expectOverdueFeeSum) {
		this.expectOverdueFeeSum = expectOverdueFeeSum;
	}
	
	

}
