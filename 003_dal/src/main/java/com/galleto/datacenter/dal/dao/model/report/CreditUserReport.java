/*
 * Maps documents of the credit_user collection, adding two counts, applicants and approvals, to
 * the CommonReport fields; no class name is written into documents.
 */
package com.galleto.datacenter.dal.dao.model.report;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 授信用户人数统计
 *
 */

@Entity(value = "credit_user",noClassnameStored=true)
public class CreditUserReport extends CommonReport {
	/**
	 * 申请授信人数
	 */
	@Property("CREDIT_APPLY_USER_NUM")
	private Long creditApplyUserNum;
	/**
	 * 通过授信人数
	 */
	@Property("CREDIT_APPLY_PASS_USER_NUM")
	private Long creditApplyPassUserNum;
	public Long getCreditApplyUserNum() {
		return creditApplyUserNum;
	}
	public void setCreditApplyUserNum(Long creditApplyUserNum) {
		this.creditApplyUserNum = creditApplyUserNum;
	}
	/**
	 * This is a boxed Long and may be null, so unboxing it into a long without a check throws
	 * NullPointerException.
	 */
	public Long getCreditApplyPassUserNum() {
		return creditApplyPassUserNum;
	}
	public void setCreditApplyPassUserNum(Long creditApplyPassUserNum) {
		this.creditApplyPassUserNum = creditApplyPassUserNum;
	}

}
