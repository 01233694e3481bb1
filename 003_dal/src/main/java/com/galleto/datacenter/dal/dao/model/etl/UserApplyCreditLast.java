/*
 * Maps one credit application to the user_apply_credit_last collection through Morphia. It holds
 * the application id, the requested amount, the period and its unit, the credit type and status,
 * several product identifiers, the channel, the granted credit amount, and create and update
 * times. All values are Strings, and every @Alias name matches its @Property key.
 */
package com.galleto.datacenter.dal.dao.model.etl;

import com.galleto.datacenter.common.annotation.EtlCondition;
import com.galleto.datacenter.facade.pojo.Alias;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

@Entity(value = "user_apply_credit_last", noClassnameStored = true)
public class UserApplyCreditLast extends EtlCommon {
	@EtlCondition(isrequire=true,name="CREDIT_APPLY_ID")
	@Alias(aliNames = "CREDIT_APPLY_ID",aliNameCN="授信申请id")
	@Property("CREDIT_APPLY_ID")
	private String creditApplyId;
	
	/**
	 * APPLY_AMOUNT is the amount requested and is kept apart from CREDIT_AMOUNT, the amount
	 * granted; both are text and must be parsed before they are compared.
	 */
	@Alias(aliNames = "APPLY_AMOUNT",aliNameCN="申请额度")
	@Property("APPLY_AMOUNT")
	private String applyAmount;
	
	@Alias(aliNames = "CREDIT_TYPE",aliNameCN="授信类型")
	@Property("CREDIT_TYPE")
	private String creditType;
	
	@Alias(aliNames = "APPLY_STATUS",aliNameCN="状态")
	@Property("APPLY_STATUS")
	private String applyStatus;
	
	/**
	 * PRODUCT_ID, PRODUCT_NO, PRODUCT_CLASS_ID and PRODUCT_NAME are four independent keys, and
	 * nothing here keeps them consistent with one another.
	 */
	@Alias(aliNames = "PRODUCT_ID",aliNameCN="信贷产品主键")
	@Property("PRODUCT_ID")
	private String productId;
	
	/**
	 * The period's number and its unit sit in separate fields, so a stored period of 12 only
	 * becomes a duration when read together with APPLY_UNIT.
	 */
	@Alias(aliNames = "APPLY_PERIOD",aliNameCN="申请期限")
	@Property("APPLY_PERIOD")
	private String apply_period;

	@Alias(aliNames = "APPLY_UNIT",aliNameCN="申请期限单位")
	@Property("APPLY_UNIT")
	private String applyUnit;
	
	@Alias(aliNames = "PRODUCT_NAME",aliNameCN="产品名称")
	@Property("PRODUCT_NAME")
	private String productName;
	
	@Alias(aliNames = "CHANNEL_NO",aliNameCN="渠道号")
	@Property("CHANNEL_NO")
	private String channelNo;
	
	/**
	 * The granted amount lives beside the requested one, so comparing the two, for example 5000
	 * requested against 3000 granted, requires parsing both Strings.
	 */
	@Alias(aliNames = "CREDIT_AMOUNT",aliNameCN="授信额度")
	@Property("CREDIT_AMOUNT")
	private String creditAmount;
	
	/**
	 * Create and update times are plain Strings, so their ordering and format depend entirely on
	 * what the loader writes.
	 */
	@Alias(aliNames = "CREATE_TIME",aliNameCN="创建时间")
	@Property("CREATE_TIME")
	private String createTime;
	
	@Alias(aliNames = "UPDATE_TIME",aliNameCN="创建时间")
	@Property("UPDATE_TIME")
	private String updateTime;
	
	@Alias(aliNames = "PRODUCT_CLASS_ID",aliNameCN="产品类型id")
	@Property("PRODUCT_CLASS_ID")
	private String productClassId;
	
	@Alias(aliNames = "PRODUCT_NO",aliNameCN="产品编号")
	@Property("PRODUCT_NO")
	private String productNo;


	public String getCreditApplyId() {
		return creditApplyId;
	}

	public void setCreditApplyId(String creditApplyId) {
		this.creditApplyId = creditApplyId;
	}

	public String getApplyAmount() {
		return applyAmount;
	}

	public void setApplyAmount(String applyAmount) {
		this.applyAmount = applyAmount;
	}

	public String getCreditType() {
		return creditType;
	}

	public void setCreditType(String creditType) {
		this.creditType = creditType;
	}

	public String getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * The accessor names follow the snake_case field, so bean-based mapping sees a property called
	 * apply_period rather than applyPeriod.
	 */
	public String getApply_period() {
		return apply_period;
	}

	public void setApply_period(String apply_period) {
		this.apply_period = apply_period;
	}

	public String getApplyUnit() {
		return applyUnit;
	}

	public void setApplyUnit(String applyUnit) {
		this.applyUnit = applyUnit;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}

	public String getCreditAmount() {
		return creditAmount;
	}

	public void setCreditAmount(String creditAmount) {
		this.creditAmount = creditAmount;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getProductClassId() {
		return productClassId;
	}

	public void setProductClassId(String productClassId) {
		this.productClassId = productClassId;
	}

	public String getProductNo() {
		return productNo;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	
}
