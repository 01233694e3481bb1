/*
 * Maps one application review outcome to the apply_reject collection through Morphia, with every
 * value stored as a String. Each field's @Property fixes its document key. Four fields also carry
 * an @Alias whose aliNames has a T02_LAST_ prefix and differs from that key. Code that looks a
 * value up by alias and code that queries the collection therefore use different names for the
 * same data.
 */
package com.galleto.datacenter.dal.dao.model.etl;

import com.galleto.datacenter.facade.pojo.Alias;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * noClassnameStored = true stops Morphia from writing a className field into each document, so the
 * stored documents carry no record of their Java type.
 */
@Entity(value = "apply_reject", noClassnameStored = true)
public class ApplyReject  extends EtlCommon{
	@Property("APPLY_ID")
	private String applyId;
	
	@Property("BIZ_TYPE")
	private String bizType;
	
	/**
	 * The amount is held as text, so callers must parse it before any arithmetic or numeric
	 * comparison.
	 */
	@Alias(aliNames = "T02_LAST_APPLY_AMOUNT",aliNameCN="上一次申请审批额度")
	@Property("APPLY_AMOUNT")
	private String applyAmount;
	
	@Alias(aliNames = "T02_LAST_PRODUCT_APPLY_RESULT",aliNameCN="上一次申请产品的审批结果")
	@Property("APPROVE_RESULT")
	private String approveResult;
	
	/**
	 * Only one refusal code is mapped here, under the alias ending in CODE1, alongside a separate
	 * free-text REFUSE_REASON.
	 */
	@Alias(aliNames = "T02_LAST_REFUSE_CODE1" ,aliNameCN="上一次审批拒绝代码1")
	@Property("REFUSE_CODE")
	private String refuseCode;
	
	@Property("REFUSE_REASON")
	private String refuseReason;

	@Property("AUTO_PASS_FLAG")
	private String autoPassFlag;
	
	@Property("UPDATE_TIME")
	private String updateTime;
	
	@Property("FINISH_TIME")
	private String finishTime;
	
	/**
	 * DAYS holds a day count as a String, labelled as days since the refusal; nothing in this
	 * class computes or refreshes it.
	 */
	@Alias(aliNames = "T02_LAST_REFUSE_DAY", aliNameCN="拒绝距今天多少天")
	@Property("DAYS")
	private String days;

	public String getApplyId()
	{
		return applyId;
	}

	public void setApplyId(String applyId)
	{
		this.applyId = applyId;
	}

	public String getBizType()
	{
		return bizType;
	}

	public void setBizType(String bizType)
	{
		this.bizType = bizType;
	}

	public String getApplyAmount()
	{
		return applyAmount;
	}

	public void setApplyAmount(String applyAmount)
	{
		this.applyAmount = applyAmount;
	}

	public String getApproveResult()
	{
		return approveResult;
	}

	public void setApproveResult(String approveResult)
	{
		this.approveResult = approveResult;
	}

	public String getRefuseCode()
	{
		return refuseCode;
	}

	public void setRefuseCode(String refuseCode)
	{
		this.refuseCode = refuseCode;
	}

	public String getRefuseReason()
	{
		return refuseReason;
	}

	public void setRefuseReason(String refuseReason)
	{
		this.refuseReason = refuseReason;
	}

	public String getAutoPassFlag()
	{
		return autoPassFlag;
	}

	public void setAutoPassFlag(String autoPassFlag)
	{
		this.autoPassFlag = autoPassFlag;
	}

	public String getUpdateTime()
	{
		return updateTime;
	}

	public void setUpdateTime(String updateTime)
	{
		this.updateTime = updateTime;
	}

	public String getFinishTime()
	{
		return finishTime;
	}

	public void setFinishTime(String finishTime)
	{
		this.finishTime = finishTime;
	}

	public String getDays()
	{
		return days;
	}

	public void setDays(String days)
	{
		this.days = days;
	}


	
	
}
