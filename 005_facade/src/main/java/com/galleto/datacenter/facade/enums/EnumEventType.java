/*
 * Event kinds keyed by the numeric-string codes "0" to "13", each with a Chinese label. find maps
 * an incoming code back to its constant.
 */
package com.galleto.datacenter.facade.enums;

public enum EnumEventType {
	LOAN_PAY ("0", "提现事件"),
	CREDIT_APPLY ("1", "进件申请"),
	REGISTER ("2", "注册事件"),
	CARDBIND ("3", "绑卡"),
	USERINFO ("4", "客户关系信息事件"),
	REPAYPLAN_UPDATE("5", "还款计划变更事件"),
	REPAYSERIAL("6", "还款事件"),
	USERLOGIN("7", "用户登录事件"),
	LOANINVOICE("8", "借据变更事件"),
	CREDITAMT("9", "授信额度事件"),
	MODIFYPWD("10", "修改密码"),
	SENDSMSCODE("11", "发送短信校验码"),
	USERREALNAME("12", "用户实名事件"),
	OCRIMGTYPE("13","OCR身份照事件");


	/**
	 * Compares by string equality, so "07" does not match USERLOGIN's "7". Null and unknown codes
	 * return null.
	 */
	public static EnumEventType find(String code) {
		for (EnumEventType frs : EnumEventType.values()) {
			if (frs.getCode().equals(code)) {
				return frs;
			}
		}
		return null;
	}
	
	private String code;
	private String description;
	EnumEventType(String code, String description) {
		this.code = code;
		this.description = description;
	}
	public String getCode() {
		return code;
	}
	public String getDescription() {
		return description;
	}
}
