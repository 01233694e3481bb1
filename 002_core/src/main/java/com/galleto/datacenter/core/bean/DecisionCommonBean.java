/*
 * Holds six identity and application fields used across decision steps, with plain accessors and a
 * constructor that copies them from a DecisionBean.
 */
package com.galleto.datacenter.core.bean;

 public class DecisionCommonBean {
	//用户标识
	private String userId;
	//用户名称
	private String userName;
	//身份证
	private String idNO;
	//手机号
	private String mobile;
	//授信申请单号
	private String creditApplyId;
	//贷款申请标识
	private String loanApplyId;
	public DecisionCommonBean() {
		
	}
	/**
	 * Copies the six fields one by one through the setters; a null bean throws
	 * NullPointerException, and since only String references are copied, later setter calls on
	 * either bean leave the other unchanged.
	 */
	public DecisionCommonBean(DecisionBean bean) {
		setCreditApplyId(bean.getCreditApplyId());
		setIdNO(bean.getIdNO());
		setLoanApplyId(bean.getLoanApplyId());
		setMobile(bean.getMobile());
		setUserId(bean.getUserId());
		setUserName(bean.getUserName());
	}
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getIdNO() {
		return idNO;
	}
	public void setIdNO(String idNO) {
		this.idNO = idNO;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getLoanApplyId() {
		return loanApplyId;
	}
	public void setLoanApplyId(String loanApplyId) {
		this.loanApplyId = loanApplyId;
	}
	public String getCreditApplyId() {
		return creditApplyId;
	}
	public void setCreditApplyId(String creditApplyId) {
		this.creditApplyId = creditApplyId;
	}
	
}
