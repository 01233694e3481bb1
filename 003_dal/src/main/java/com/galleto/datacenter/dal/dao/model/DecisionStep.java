/*
 * Maps one step of a decision run in decision_step. It holds the step's identity and order, its
 * status, error details, the request parameters sent and the results received, both as embedded
 * lists, and four time stamps. A step is grouped with a session only by the SESSION_ID string
 * value. The class has no logic, so rules on ordering, timing and status are kept by its callers.
 */
package com.galleto.datacenter.dal.dao.model;

import java.util.Date;
import java.util.List;

import org.mongodb.morphia.annotations.Embedded;
import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 决策会话的一个步骤,ApplyRDays 按 SESSION_ID/CREATE_TIME 及 STEP_RESULT 的 KEY/VAL 读取
 */
@Entity(value = "decision_step", noClassnameStored = true)
public class DecisionStep extends CommonKey {

    @Property("SESSION_ID")
    private String sessionId;

    /**
     * STEP_ID and STEP_NUM are independent. Nothing keeps STEP_NUM unique or consecutive within a
     * session, and being boxed, it may be null.
     */
    @Property("STEP_ID")
    private String stepId;

    @Property("STEP_NAME")
    private String stepName;

    @Property("STEP_NUM")
    private Integer stepNum;

    /**
     * USER_ID is stored again on each step, and nothing checks that it agrees with the session's
     * USER_ID.
     */
    @Property("USER_ID")
    private String userId;

    @Property("STATUS")
    private String status;

    /**
     * ERROR_CODE and ERROR_MESG are free strings. Queries must match the stored name ERROR_MESG
     * exactly.
     */
    @Property("ERROR_CODE")
    private String errorCode;

    @Property("ERROR_MESG")
    private String errorMesg;

    /**
     * The request parameters are stored as an embedded list inside the step document, not in a
     * collection of their own.
     */
    @Embedded("REQUEST_PARM")
    private List<SetpRequestParm> requestParm;

    /**
     * Results are embedded in the same way, and the getter returns the live list, not a copy.
     */
    @Embedded("STEP_RESULT")
    private List<StepResult> stepResult;

    /**
     * BEGIN_TIME and END_TIME cover the step run, while CREATE_TIME and UPDATE_TIME cover the
     * record. None of them is set automatically, and no order among them is enforced.
     */
    @Property("BEGIN_TIME")
    private Date beginTime;

    @Property("END_TIME")
    private Date endTime;

    @Property("CREATE_TIME")
    private Date createTime;

    @Property("UPDATE_TIME")
    private Date updateTime;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getStepId() {
        return stepId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public Integer getStepNum() {
        return stepNum;
    }

    public void setStepNum(Integer stepNum) {
        this.stepNum = stepNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMesg() {
        return errorMesg;
    }

    public void setErrorMesg(String errorMesg) {
        this.errorMesg = errorMesg;
    }

    public List<SetpRequestParm> getRequestParm() {
        return requestParm;
    }

    public void setRequestParm(List<SetpRequestParm> requestParm) {
        this.requestParm = requestParm;
    }

    public List<StepResult> getStepResult() {
        return stepResult;
    }

    public void setStepResult(List<StepResult> stepResult) {
        this.stepResult = stepResult;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
