/*
 * Data holder for a phone-operator query result, extending BqsResponse with call, SMS and
 * contact-pattern figures plus a result code. String fields start as "NA" and int fields start as
 * 999999, so a field never set reads as that marker rather than as null or 0. resultCode has no
 * default and stays null until set.
 */
package com.galleto.datacenter.dal.integration.integration.ref.bqs.bean.res;

import com.galleto.datacenter.dal.integration.integration.ref.bqs.BqsResponse;

import java.io.Serializable;

/**
 * 获取手机运营商白骑士查询结果
 */
public class BqsOperatorRes extends BqsResponse implements Serializable {
	
	/**
	 * Fixed version id, so serialized instances stay compatible while the field layout stays the
	 * same.
	 */
	private static final long serialVersionUID = -1684848961460492533L;
	
	/**
	 * Stays "NA" unless the setter is called.
	 */
	private String callActiveArea = "NA";

	/**
	 * 999999 is the unset marker shared by every int field in this class.
	 */
	private int notCallAndSmsDayCount = 999999 ;

	private int originatingMobileCount = 999999 ;

	private int terminatingCallCount = 999999;

	private String terminatingCallDuration = "NA";

	/**
	 * The upper-case field name is what produces the accessor names getORIGINATING_CALL_DURATION
	 * and setORIGINATING_CALL_DURATION, which bean tools turn into the property name.
	 */
	private String ORIGINATING_CALL_DURATION = "NA";

	private int receiveMsgCount = 999999 ;

	private int sendMsgCount = 999999 ;

	private int nightCallCount = 999999 ;

	/**
	 * The three call-duration buckets (under 1 min, 1 to 5 min, 5 to 10 min) each default to
	 * 999999 independently.
	 */
	private int callDurationLess1minSize = 999999 ;

	private int callDuration1to5minSize = 999999 ;

	private int callDuration5to10minSize = 999999 ;

	/**
	 * The three connection-info strings each default to "NA".
	 */
	private String p2pConnectInfo = "NA";

	private String bankConnectInfo = "NA";

	private String creditCardConnectInfo = "NA";

	// 返回码
	private String resultCode;

	
	/**
	 * Unlike the other fields, this one can return null, because it has no initial value.
	 */
	public String getResultCode() {
		return resultCode;
	}

	
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getCallActiveArea() {
		return callActiveArea;
	}

	public void setCallActiveArea(String callActiveArea) {
		this.callActiveArea = callActiveArea;
	}

	public int getNotCallAndSmsDayCount() {
		return notCallAndSmsDayCount;
	}

	public void setNotCallAndSmsDayCount(int notCallAndSmsDayCount) {
		this.notCallAndSmsDayCount = notCallAndSmsDayCount;
	}

	public int getOriginatingMobileCount() {
		return originatingMobileCount;
	}

	public void setOriginatingMobileCount(int originatingMobileCount) {
		this.originatingMobileCount = originatingMobileCount;
	}

	public int getTerminatingCallCount() {
		return terminatingCallCount;
	}

	public void setTerminatingCallCount(int terminatingCallCount) {
		this.terminatingCallCount = terminatingCallCount;
	}

	public String getTerminatingCallDuration() {
		return terminatingCallDuration;
	}

	public void setTerminatingCallDuration(String terminatingCallDuration) {
		this.terminatingCallDuration = terminatingCallDuration;
	}

	public String getORIGINATING_CALL_DURATION() {
		return ORIGINATING_CALL_DURATION;
	}

	/**
	 * The parameter name differs from the field only in case, so the assignment needs no this
	 * qualifier.
	 */
	public void setORIGINATING_CALL_DURATION(String oRIGINATING_CALL_DURATION) {
		ORIGINATING_CALL_DURATION = oRIGINATING_CALL_DURATION;
	}

	public int getReceiveMsgCount() {
		return receiveMsgCount;
	}

	public void setReceiveMsgCount(int receiveMsgCount) {
		this.receiveMsgCount = receiveMsgCount;
	}

	public int getSendMsgCount() {
		return sendMsgCount;
	}

	public void setSendMsgCount(int sendMsgCount) {
		this.sendMsgCount = sendMsgCount;
	}

	public int getNightCallCount() {
		return nightCallCount;
	}

	public void setNightCallCount(int nightCallCount) {
		this.nightCallCount = nightCallCount;
	}

	public int getCallDurationLess1minSize() {
		return callDurationLess1minSize;
	}

	public void setCallDurationLess1minSize(int callDurationLess1minSize) {
		this.callDurationLess1minSize = callDurationLess1minSize;
	}

	public int getCallDuration1to5minSize() {
		return callDuration1to5minSize;
	}

	public void setCallDuration1to5minSize(int callDuration1to5minSize) {
		this.callDuration1to5minSize = callDuration1to5minSize;
	}

	public int getCallDuration5to10minSize() {
		return callDuration5to10minSize;
	}

	public void setCallDuration5to10minSize(int callDuration5to10minSize) {
		this.callDuration5to10minSize = callDuration5to10minSize;
	}

	public String getP2pConnectInfo() {
		return p2pConnectInfo;
	}

	public void setP2pConnectInfo(String p2pConnectInfo) {
		this.p2pConnectInfo = p2pConnectInfo;
	}

	public String getBankConnectInfo() {
		return bankConnectInfo;
	}

	public void setBankConnectInfo(String bankConnectInfo) {
		this.bankConnectInfo = bankConnectInfo;
	}

	public String getCreditCardConnectInfo() {
		return creditCardConnectInfo;
	}

	public void setCreditCardConnectInfo(String creditCardConnectInfo) {
		this.creditCardConnectInfo = creditCardConnectInfo;
	}
}
