/*
 * Holds one outbound call result in call_result: who was called, when the call started, connected
 * and ended, how it ended, up to three answers, and call counts. Field names are stored in upper
 * case through @Property. The class has no logic of its own, and noClassnameStored keeps the class
 * name out of each document.
 */
package com.galleto.datacenter.dal.dao.model;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 外呼结果
 */
@Entity(value = "call_result", noClassnameStored = true)
public class CallResultBean extends CommonKey {

    /**
     * SESSION_ID, APPLY_ID, USER_ID, ID_NO and MOBILE use the same stored names as in
     * AutoCallList.
     */
    @Property("SESSION_ID")
    private String sessionId;

    @Property("APPLY_ID")
    private String applyId;

    @Property("USER_ID")
    private String userId;

    @Property("ID_NO")
    private String idNo;

    @Property("MOBILE")
    private String mobile;

    @Property("QUESTION_NO")
    private String questionNo;

    /**
     * Boxed Integer, so an unset case id stays null rather than 0.
     */
    @Property("CASE_ID")
    private Integer caseId;

    /**
     * Three separate timestamps. Nothing here checks their order or that the connect time falls
     * between start and end.
     */
    @Property("CALL_START_TIME")
    private Date callStartTime;

    @Property("CONNECT_TIME")
    private Date connectTime;

    @Property("CALL_END_TIME")
    private Date callEndTime;

    /**
     * callResult and callStatus are both free strings, and this class does not relate one to the
     * other.
     */
    @Property("CALL_RESULT")
    private String callResult;

    @Property("CALL_STATUS")
    private String callStatus;

    @Property("FAIL_REASON")
    private String failReason;

    /**
     * The call return value is stored as one string, without parsing.
     */
    @Property("CALL_RETURN_STR")
    private String callReturnStr;

    /**
     * Kept as a string rather than a Boolean.
     */
    @Property("OWNER_HANGUP")
    private String ownerHangup;

    /**
     * There are exactly three answer slots. A fourth answer would need a new field with its own
     * stored name.
     */
    @Property("USER_ANSWER1")
    private String userAnswer1;

    @Property("USER_ANSWER2")
    private String userAnswer2;

    @Property("USER_ANSWER3")
    private String userAnswer3;

    /**
     * Boxed counts, so null means the count was not stored. Readers must check for null before
     * arithmetic such as dividing connects by total calls.
     */
    @Property("CALL_TOTAL_TIMES")
    private Integer callTotalTimes;

    @Property("CALL_CONNECT_TIMES")
    private Integer callConnectTimes;

    /**
     * Only a create time is stored; unlike AutoCallList, there is no update time.
     */
    @Property("CREATE_TIME")
    private Date createTime;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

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

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public Date getCallEndTime() {
        return callEndTime;
    }

    public void setCallEndTime(Date callEndTime) {
        this.callEndTime = callEndTime;
    }

    public String getCallResult() {
        return callResult;
    }

    public void setCallResult(String callResult) {
        this.callResult = callResult;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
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

    /**
     * Setting null here stores no count, which is not the same as a count of zero.
     */
    public void setCallTotalTimes(Integer callTotalTimes) {
        this.callTotalTimes = callTotalTimes;
    }

    public Integer getCallConnectTimes() {
        return callConnectTimes;
    }

    public void setCallConnectTimes(Integer callConnectTimes) {
        this.callConnectTimes = callConnectTimes;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
