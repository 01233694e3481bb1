/*
 * Serializable carrier of the identifiers that select risk variables. ListRiskVars reads the
 * credit and loan apply ids, ID number, mobile and user id, turning each one into a Redis key.
 * eventType and userName are also held.
 */
package com.galleto.datacenter.dal.dao.varredis;

import java.io.Serializable;

/**
 * 新风控变量的查询参数: 申请、用户各维度
 */
public class RiskParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * ListRiskVars skips any identifier left null or blank, so callers fill only the dimensions
     * they have.
     */
    private String creditApplyId;

    private String loanApplyId;

    /**
     * The getter is getIdNO, with upper-case NO to match the field. ListRiskVars builds the key
     * for this value with the dimension name idNO.
     */
    private String idNO;

    private String mobile;

    private String userId;

    private String eventType;

    private String userName;

    public String getCreditApplyId() {
        return creditApplyId;
    }

    public void setCreditApplyId(String creditApplyId) {
        this.creditApplyId = creditApplyId;
    }

    public String getLoanApplyId() {
        return loanApplyId;
    }

    public void setLoanApplyId(String loanApplyId) {
        this.loanApplyId = loanApplyId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
