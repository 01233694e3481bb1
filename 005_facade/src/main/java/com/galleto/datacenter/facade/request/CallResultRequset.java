/*
 * Records the outcome of an outbound call tied to a loan application. It holds who was called, the
 * start, connect and end times, success and status, the failure reason, the raw response, answers
 * to up to three questions, and call counters. Fields are only stored and returned. No duration or
 * other value is derived here, and consistency between the timestamps and the counters is not
 * enforced.
 */
package com.galleto.datacenter.facade.request;

import java.io.Serializable;
import java.util.Date;

public class CallResultRequset implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds while fields stay
     * compatible; changing it breaks deserialization of data written with the old value.
     */
    private static final long serialVersionUID = -1580329778811192051L;

    private String applyId;                 //借款编号
    private String userId;
    private String questionNo;
    /**
     * caseId and the call counters are Integer rather than int, so they are null when not
     * supplied; unboxing them without a null check throws NullPointerException.
     */
    private Integer caseId;
    /**
     * Timestamps use mutable java.util.Date and the getters hand back the same instance, so
     * modifying a returned date changes this request.
     */
    private Date callStartTime;             //外呼开始时间
    private Date connectTime;               //接通时间
    private String mobile;                  //手机号
    /**
     * Result, status, failure reason and hangup flag are free strings; this class does not
     * restrict their values.
     */
    private String callResult;              //外呼是否成功
    private String callStatus;             //通话状态
    private String failReason;              //失败原因
    private String callReturnStr;           //原始返回字段
    private String ownerHangup;             //主叫挂断
    private Date callEndTime;               //呼叫结束时间
    /**
     * There are three fixed answer slots; nothing here ties how many are filled to questionNo.
     */
    private String userAnswer1;             //问题1回答
    private String userAnswer2;             //问题2回答
    private String userAnswer3;             //问题3回答
    /**
     * callTotalTimes and callConnectTimes are set independently; no relation between them is
     * checked here.
     */
    private Integer callTotalTimes;        //呼叫次数
    private Integer callConnectTimes;      //接通次数

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    public Integer getCaseId() {
        return caseId;
    }

    public void setCaseId(Integer caseId) {
        this.caseId = caseId;
    }

    public Date getCallStartTime() {
        return callStartTime;
    }

    public void setCallStartTime(Date callStartTime) {
        this.callStartTime = callStartTime;
    }

    public Date getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(Date connectTime) {
        this.connectTime = connectTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCallResult() {
        return callResult;
    }

    public void setCallResult(String callResult) {
        this.callResult = callResult;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getCallReturnStr() {
        return callReturnStr;
    }

    public void setCallReturnStr(String callReturnStr) {
        this.callReturnStr = callReturnStr;
    }

    public String getOwnerHangup() {
        return ownerHangup;
    }

    public void setOwnerHangup(String ownerHangup) {
        this.ownerHangup = ownerHangup;
    }

    public Date getCallEndTime() {
        return callEndTime;
    }

    public void setCallEndTime(Date callEndTime) {
        this.callEndTime = callEndTime;
    }

    public String getUserAnswer1() {
        return userAnswer1;
    }

    public void setUserAnswer1(String userAnswer1) {
        this.userAnswer1 = userAnswer1;
    }

    public String getUserAnswer2() {
        return userAnswer2;
    }

    public void setUserAnswer2(String userAnswer2) {
        this.userAnswer2 = userAnswer2;
    }

    public String getUserAnswer3() {
        return userAnswer3;
    }

    public void setUserAnswer3(String userAnswer3) {
        this.userAnswer3 = userAnswer3;
    }

    public Integer getCallTotalTimes() {
        return callTotalTimes;
    }

    public void setCallTotalTimes(Integer callTotalTimes) {
        this.callTotalTimes = callTotalTimes;
    }

    public Integer getCallConnectTimes() {
        return callConnectTimes;
    }

    public void setCallConnectTimes(Integer callConnectTimes) {
        this.callConnectTimes = callConnectTimes;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }
}
