/*
 * Maps documents of the MongoDB collection credit_report through Morphia, adding credit totals and
 * a user count to the fields inherited from CommonReport. noClassnameStored keeps the Java class
 * name out of stored documents.
 */
package com.galleto.datacenter.dal.dao.model.report;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 授信报表
 *
 */
@Entity(value = "credit_report",noClassnameStored=true)
public class CreditReport extends CommonReport{
	
	
	/**
	 * 授信总金额
	 */
	@Property("CREDIT_AMT_SUM")
	private String creditAmtSum;
	
	/**
	 * 使用总金额
	 */
	@Property("USE_CREDIT_AMT_SUM")
	private String useCreditAmtSum;
	/**
	 * 用户总人数
	 */
	@Property("USER_ID_NUM")
	private Long userIdNum;
	/**
	 * Both credit amounts are held as String, so any arithmetic on them needs parsing first.
	 */
	public String getCreditAmtSum() {
		return creditAmtSum;
	}
	public void setCreditAmtSum(String creditAmtSum) {
		this.creditAmtSum = creditAmtSum;
	}
	public String getUseCreditAmtSum() {
		return useCreditAmtSum;
	}
	public void setUseCreditAmtSum(String useCreditAmtSum) {
		this.useCreditAmtSum = useCreditAmtSum;
	}
	public Long getUserIdNum() {
		return userIdNum;
	}
	public void setUserIdNum(Long userIdNum) {
		this.userIdNum = userIdNum;
	}
	
}
