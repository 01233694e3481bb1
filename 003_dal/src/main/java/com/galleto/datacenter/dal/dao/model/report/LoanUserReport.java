/*
 * Maps documents of the loan_user collection, adding two borrower counts to the CommonReport
 * fields, with no class name stored.
 */
package com.galleto.datacenter.dal.dao.model.report;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 借款人数统计
 *
 */
@Entity(value = "loan_user",noClassnameStored=true)
public class LoanUserReport extends CommonReport {
	
	/**
	 * 借款人数
	 */
	@Property("LOAN_USER_NUM")
	private Long loanUserNum;
	/**
	 * 未结清借款人数
	 */
	@Property("UN_REPAY_LOAN_USER_NUM")
	private Long unRepayLoanUserNum;
	/**
	 * Both counts are boxed Long and can be null, so check them before unboxing or comparing them
	 * with ==.
	 */
	public Long getUnRepayLoanUserNum() {
		return unRepayLoanUserNum;
	}
	public void setUnRepayLoanUserNum(Long unRepayLoanUserNum) {
		this.unRepayLoanUserNum = unRepayLoanUserNum;
	}
	public Long getLoanUserNum() {
		return loanUserNum;
	}
	public void setLoanUserNum(Long loanUserNum) {
		this.loanUserNum = loanUserNum;
	}

}
