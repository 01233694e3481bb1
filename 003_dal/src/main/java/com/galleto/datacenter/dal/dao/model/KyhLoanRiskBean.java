/*
 * Maps each document of the MongoDB collection kyh_riskinfo, through Morphia, to one loan risk
 * record. The record holds apply and user ids, audit and loan statuses, the last referenced
 * statuses and date, a limit, overdue days, a member code and a key channel. Every field is a
 * plain value with a getter and setter and no checks, so any value, null included, is stored as
 * given. Times and dates are kept as strings, and toString joins all twelve own fields into one
 * line.
 */
package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * noClassnameStored keeps Morphia from writing a class name into each document, so reads depend on
 * the entity class the caller asks for.
 */
@Entity(value = "kyh_riskinfo",noClassnameStored = true)
public class KyhLoanRiskBean extends CommonKey {

    @Property("APPLY_ID")
    private String applyId;

    @Property("USER_ID")
    private String userId;

    @Property("AUDIT_STATUS")
    private String auditStatus;

    @Property("SUBMIT_TIME")
    private String submitTime;

    /**
     * Morphia reads and writes this field under the key LASTAUDIT_REFSTAUS exactly as written;
     * changing the string detaches the field from stored documents.
     */
    @Property("LASTAUDIT_REFSTAUS")
    private String lastAuditRefStaus;

    /**
     * Boxed Double and Integer fields come back null when the document lacks the key, so unboxing
     * them into a primitive throws NullPointerException.
     */
    @Property("LIMIT")
    private Double limit;

    @Property("OVERDUE_DAYS")
    private Integer overdueDays;

    @Property("LOAN_STATUS")
    private String loanStatus;

    @Property("LASTLOAN_REFSTATUS")
    private String lastLoanRefStatus;

    @Property("LASTLOAN_REFDATE")
    private String lastLoanRefDate;

    @Property("MEMBER_CODE")
    private String memberCode;

    @Property("KEY_CHANNEL")
    private String keyChannel;

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getKeyChannel() {
        return keyChannel;
    }

    public void setKeyChannel(String keyChannel) {
        this.keyChannel = keyChannel;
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
    public String getAuditStatus() {
        return auditStatus;
    }
    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }
    public String getSubmitTime() {
        return submitTime;
    }
    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }
    public String getLastAuditRefStaus() {
        return lastAuditRefStaus;
    }
    public void setLastAuditRefStaus(String lastAuditRefStaus) {
        this.lastAuditRefStaus = lastAuditRefStaus;
    }
    public Double getLimit() {
        return limit;
    }
    public void setLimit(Double limit) {
        this.limit = limit;
    }
    public Integer getOverdueDays() {
        return overdueDays;
    }
    public void setOverdueDays(Integer overdueDays) {
        this.overdueDays = overdueDays;
    }
    public String getLoanStatus() {
        return loanStatus;
    }
    public void setLoanStatus(String loanStatus) {
        this.loanStatus = loanStatus;
    }
    public String getLastLoanRefStatus() {
        return lastLoanRefStatus;
    }
    public void setLastLoanRefStatus(String lastLoanRefStatus) {
        this.lastLoanRefStatus = lastLoanRefStatus;
    }
    public String getLastLoanRefDate() {
        return lastLoanRefDate;
    }
    public void setLastLoanRefDate(String lastLoanRefDate) {
        this.lastLoanRefDate = lastLoanRefDate;
    }

    /**
     * Lists only the fields declared here, not those inherited from CommonKey; a null field prints
     * as the text null.
     */
    @Override
    public String toString() {
        return "KyhLoanRiskBean [applyId=" + applyId + ", userId=" + userId
                + ", auditStatus=" + auditStatus + ", submitTime="
                + submitTime + ", lastAuditRefStaus=" + lastAuditRefStaus
                + ", limit=" + limit + ", overdueDays=" + overdueDays
                + ", loanStatus=" + loanStatus + ", lastLoanRefStatus="
                + lastLoanRefStatus + ", lastLoanRefDate=" + lastLoanRefDate
                + ", memberCode=" + memberCode + ", keyChannel=" + keyChannel
                + "]";
    }
}
