/*
 * Maps documents of realy_income_report, a collection whose name differs from the class name. Each
 * document holds repaid totals split into principal, interest, fees, overdue fees and prepayment
 * fees, plus the CommonReport fields, with no class name stored. The parts and the overall total
 * are separate fields, and nothing here checks that they add up.
 */
package com.galleto.datacenter.dal.dao.model.report;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 已还金额报表
 *
 */

@Entity(value = "realy_income_report",noClassnameStored=true)
public class RealyRepayReport extends CommonReport {

	/**
	 * 已还款金额
	 */
	@Property("REALY_REPAY_AMT_SUM")
	private Double realyRepayAmtSum;
	/**
	 * 已还款本金
	 */
	@Property("REALY_REPAY_PRINCIPAL_SUM")
	private Double realyRepayPrincipalSum;
	/**
	 * 已还款息费
	 */
	@Property("REALY_REPAY_INTEREST_SUM")
	private Double realyRepayInterestSum;
	/**
	 * 已还款服务费
	 */
	@Property("REALY_REPAY_FEE_SUM")
	private Double realyRepayFeeSum;
	/**
	 * 已还款管理费
	 */
	@Property("REALY_REPAY_MANAGEMENT_FEE_SUM")
	private Double realyRepayManagementFeeSum;
	/**
	 * 已还款逾期费
	 */
	@Property("REALY_OVERDUE_FEE_SUM")
	private Double realyOverdueFeeSum;
	
	/**
	 * 实际提前还款手续费
	 */
	@Property(value="REALY_ADVANCE_REPAY_FEE")
	private Double realyAdvanceRepayFee;
	 
	
	
	
	/**
	 * The prepayment fee uses the value= form of Property, which maps the same way as the bare
	 * string used on the other fields.
	 */
	public Double getRealyAdvanceRepayFee() {
		return realyAdvanceRepayFee;
	}

	public void setRealyAdvanceRepayFee(Double realyAdvanceRepayFee) {
		this.realyAdvanceRepayFee = realyAdvanceRepayFee;
	}

	/**
	 * Setting this total does not recompute or check the split fields; for example, principal 80.0
	 * and interest 15.0 with a total of 100.0 are stored exactly as given.
	 */
	public Double getRealyRepayAmtSum() {
		return realyRepayAmtSum;
	}

	public void setRealyRepayAmtSum(Double realyRepayAmtSum) {
		this.realyRepayAmtSum = realyRepayAmtSum;
	}

	public Double getRealyRepayPrincipalSum() {
		return realyRepayPrincipalSum;
	}

	public void setRealyRepayPrincipalSum(Double realyRepayPrincipalSum) {
		this.realyRepayPrincipalSum = realyRepayPrincipalSum;
	}

	public Double getRealyRepayInterestSum() {
		return realyRepayInterestSum;
	}

	public void setRealyRepayInterestSum(Double realyRepayInterestSum) {
		this.realyRepayInterestSum = realyRepayInterestSum;
	}

	public Double getRealyRepayFeeSum() {
		return realyRepayFeeSum;
	}

	public void setRealyRepayFeeSum(Double realyRepayFeeSum) {
		this.realyRepayFeeSum = realyRepayFeeSum;
	}

	public Double getRealyRepayManagementFeeSum() {
		return realyRepayManagementFeeSum;
	}

	public void setRealyRepayManagementFeeSum(Double realyRepayManagementFeeSum) {
		this.realyRepayManagementFeeSum = realyRepayManagementFeeSum;
	}

	public Double getRealyOverdueFeeSum() {
		return realyOverdueFeeSum;
	}

	public void setRealyOverdueFeeSum(Double realyOverdueFeeSum) {
		this.realyOverdueFeeSum = realyOverdueFeeSum;
	}

}
