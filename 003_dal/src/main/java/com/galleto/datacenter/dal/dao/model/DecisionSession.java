/*
 * Maps one decision run in decision_session: who applied, which decision flow ran, its status and
 * result, step progress, an optional callback, and a list of context variables embedded under
 * CONTEXT_VAL. The class has no logic, defaults or time-stamping, so any value missing from the
 * document reads back as null. DecisionStep also carries a SESSION_ID string, but neither class
 * links to the other through a Morphia reference.
 */
package com.galleto.datacenter.dal.dao.model;

import java.util.Date;
import java.util.List;

import org.mongodb.morphia.annotations.Embedded;
import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 决策会话,内部交叉验证按 USER_ID/TENANT_ID/BEGIN_TIME/APPLY_TYPE 及 CONTEXT_VAL 的 KEY/VAL 读取
 */
@Entity(value = "decision_session", noClassnameStored = true)
public class DecisionSession extends CommonKey {

    /**
     * SESSION_ID is a business key separate from the inherited _id. Nothing here ties the two
     * together or makes SESSION_ID unique.
     */
    @Property("SESSION_ID")
    private String sessionId;

    /**
     * APPLY_ID and APPLY_TYPE are independent strings, and no relation between them is checked.
     */
    @Property("APPLY_ID")
    private String applyId;

    @Property("APPLY_TYPE")
    private String applyType;

    @Property("USER_ID")
    private String userId;

    @Property("USER_NAME")
    private String userName;

    /**
     * The identity fields ID_NO, MOBILE and USER_NAME are stored exactly as given, with no format
     * check.
     */
    @Property("ID_NO")
    private String idNo;

    @Property("MOBILE")
    private String mobile;

    @Property("DECISION_CODE")
    private String decisionCode;

    /**
     * STATUS is free text, so its allowed values and transitions are not defined in this class.
     */
    @Property("STATUS")
    private String status;

    /**
     * Typed Object, so the result can be read back as any mapped BSON type; check the type before
     * casting.
     */
    @Property("FINAL_RESULT")
    private Object finalResult;

    @Property("DESCRIPT")
    private String descript;

    /**
     * Boxed Integer, so null means the count was never set. Unboxing it in int arithmetic on a
     * fresh session throws NullPointerException.
     */
    @Property("STEP_NUM")
    private Integer stepNum;

    /**
     * A plain string that is not checked against any DecisionStep STEP_ID.
     */
    @Property("CURRENT_STEP_ID")
    private String currentStepId;

    /**
     * The Boolean wrapper has three states, so treat null apart from false when reading it.
     */
    @Property("TRIAL")
    private Boolean trial;

    /**
     * The callback service id and the callback JSON are both raw strings, and the JSON is never
     * parsed here.
     */
    @Property("CALL_BACK_SERVICE_ID")
    private String callBackServiceId;

    @Property("CALL_BACK_JSON")
    private String callBackJson;

    /**
     * 字段名沿用 conextVal, 存储名按读取方(内部交叉验证)用 CONTEXT_VAL
     */
    @Embedded("CONTEXT_VAL")
    private List<DecisionSessionVal> conextVal;

    @Property("BEGIN_TIME")
    private Date beginTime;

    /**
     * UPDATE_TIME is not refreshed automatically; writers must set it on each change they want
     * stamped.
     */
    @Property("UPDATE_TIME")
    private Date updateTime;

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

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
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

    public String getDecisionCode() {
        return decisionCode;
    }

    public void setDecisionCode(String decisionCode) {
        this.decisionCode = decisionCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getFinalResult() {
        return finalResult;
    }

    public void setFinalResult(Object finalResult) {
        this.finalResult = finalResult;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public Integer getStepNum() {
        return stepNum;
    }

    public void setStepNum(Integer stepNum) {
        this.stepNum = stepNum;
    }

    public String getCurrentStepId() {
        return currentStepId;
    }

    public void setCurrentStepId(String currentStepId) {
        this.currentStepId = currentStepId;
    }

    public Boolean getTrial() {
        return trial;
    }

    public void setTrial(Boolean trial) {
        this.trial = trial;
    }

    public String getCallBackServiceId() {
        return callBackServiceId;
    }

    public void setCallBackServiceId(String callBackServiceId) {
        this.callBackServiceId = callBackServiceId;
    }

    public String getCallBackJson() {
        return callBackJson;
    }

    public void setCallBackJson(String callBackJson) {
        this.callBackJson = callBackJson;
    }

    /**
     * Returns the held list itself rather than a copy, so edits to it change this object's state
     * before the next save.
     */
    public List<DecisionSessionVal> getConextVal() {
        return conextVal;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setConextVal(List<DecisionSessionVal> conextVal) {
        this.conextVal = conextVal;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
