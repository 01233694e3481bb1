/*
 * Maps a repayment-plan update event to the repay_plan_update_event collection through Morphia.
 * One document covers one installment, identified by loanInvoiceId and currentNum. Dates, amounts
 * and counts use Date, Double and Integer, so queries on them compare by value rather than as
 * text. Every numeric field is boxed and may be null when the key is missing.
 */
package com.galleto.datacenter.dal.dao.model.event;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 还款计划更新事件
 */
@Entity(value = "repay_plan_update_event", noClassnameStored = true)
public class RepayPlanUpdateEventModel extends CommonEventModel {

    @Property("CONTRACT_ID")
    private String contractId;

    /**
     * Uses the same LOAN_INVOICE_ID key as LoanInvoiceEventModel and RepaySerialEventModel, so
     * events for one invoice share this value.
     */
    @Property("LOAN_INVOICE_ID")
    private String loanInvoiceId;

    /**
     * The installment number is boxed and is null if absent. Unboxing it to int then throws a
     * NullPointerException.
     */
    @Property("CURRENT_NUM")
    private Integer currentNum;

    @Property("START_DATE")
    private Date startDate;

    /**
     * PRE_REPAY_DATE and LAST_REPAY_DATE are separate BSON dates. Nothing here computes one from
     * the other or from START_DATE.
     */
    @Property("PRE_REPAY_DATE")
    private Date preRepayDate;

    @Property("LAST_REPAY_DATE")
    private Date lastRepayDate;

    /**
     * The amount is a binary double, so sums of stored values can drift. For example, 0.1 + 0.2
     * yields 0.30000000000000004.
     */
    @Property("LEFT_AMT")
    private Double leftAmt;

    @Property("REPAY_PLAN_STATUS")
    private String repayPlanStatus;

    /**
     * Queries must use the key GRANCE_DATE exactly as spelled.
     */
    @Property("GRANCE_DATE")
    private Date granceDate;

    /**
     * Overdue days are stored as given. This class never computes them from the dates above.
     */
    @Property("OVERDUE_DAYS")
    private Integer overdueDays;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getLoanInvoiceId() {
        return loanInvoiceId;
    }

    public void setLoanInvoiceId(String loanInvoiceId) {
        this.loanInvoiceId = loanInvoiceId;
    }

    public Integer getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(Integer currentNum) {
        this.currentNum = currentNum;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getPreRepayDate() {
        return preRepayDate;
    }

    public void setPreRepayDate(Date preRepayDate) {
        this.preRepayDate = preRepayDate;
    }

    public Date getLastRepayDate() {
        return lastRepayDate;
    }

    public void setLastRepayDate(Date lastRepayDate) {
        this.lastRepayDate = lastRepayDate;
    }

    public Double getLeftAmt() {
        return leftAmt;
    }

    public void setLeftAmt(Double leftAmt) {
        this.leftAmt = leftAmt;
    }

    public String getRepayPlanStatus() {
        return repayPlanStatus;
    }

    public void setRepayPlanStatus(String repayPlanStatus) {
        this.repayPlanStatus = repayPlanStatus;
    }

    public Date getGranceDate() {
        return granceDate;
    }

    public void setGranceDate(Date granceDate) {
        this.granceDate = granceDate;
    }

    public Integer getOverdueDays() {
        return overdueDays;
    }

    public void setOverdueDays(Integer overdueDays) {
        this.overdueDays = overdueDays;
    }
}
