/*
 * Maps a loan application's status, its application time, its loan application id and the time
 * since the last refusal through Morphia, all as Strings. @Entity stores these in
 * user_apply_repay_serial, a collection name not derived from the class name, so the documents are
 * found only under that name.
 */
package com.galleto.datacenter.dal.dao.model.etl;

import com.galleto.datacenter.common.annotation.EtlCondition;
import com.galleto.datacenter.facade.pojo.Alias;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

@Entity(value = "user_apply_repay_serial", noClassnameStored = true)
public class UserApplyRepayResult extends EtlCommon {

	@Alias(aliNames = "APPLY_STATUS", aliNameCN = "申请状态")
	@Property("APPLY_STATUS")
	private String applyStatus;
	
	/**
	 * The key USER_APPLY_CHECK is labelled as the user's application time, even though the name
	 * does not say so.
	 */
	@Alias(aliNames = "USER_APPLY_CHECK",aliNameCN="用户申请时间")
	@Property("USER_APPLY_CHECK")
	private String userApplyCheck;

	@EtlCondition(isrequire=true,name="LOAN_APPLY_ID")
	@Alias(aliNames = "LOAN_APPLY_ID",aliNameCN="申请流水ID")
	@Property("LOAN_APPLY_ID")
	private String loanApplyId;
	
	/**
	 * REFUSE_TIME is a stored String, so the elapsed time it holds is not recalculated by this
	 * class.
	 */
	@Alias(aliNames = "REFUSE_TIME", aliNameCN = "上次拒绝距离今天的时间")
	@Property("REFUSE_TIME")
	private String refuseTime;
	

	public String getRefuseTime() {
		return refuseTime;
	}

	public void setRefuseTime(String refuseTime) {
		this.refuseTime = refuseTime;
	}

	public String getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}

	public String getUserApplyCheck() {
		return userApplyCheck;
	}

	public void setUserApplyCheck(String userApplyCheck) {
		this.userApplyCheck = userApplyCheck;
	}

	public String getLoanApplyId() {
		return loanApplyId;
	}

	public void setLoanApplyId(String loanApplyId) {
		this.loanApplyId = loanApplyId;
	}

	
	
}
