/*
 * Carries one repayment-plan update event for a contract and loan invoice: the current installment
 * number, start and repay dates, remaining amount, status, granceDate and overdue days, each
 * through a plain getter and setter with no validation.
 */
package com.galleto.datacenter.facade.pojo;

import java.math.BigDecimal;
import java.util.Date;

public class RepayPlanUpdateEventPojo implements EventSerializable {
    private String contractId;
    private String loanInvoiceId;
    /**
     * These are Integer wrappers, so currentNum and overdueDays may be null. No range is checked,
     * so zero or negative values are stored as given.
     */
    private Integer currentNum;
    /**
     * Date objects are mutable and the getters return the stored reference itself, so a caller
     * that changes a returned Date also changes this event.
     */
    private Date startDate;
    private Date preRepayDate;
    private Date lastRepayDate;
    /**
     * BigDecimal keeps the caller's scale; no rounding or sign check is applied.
     */
    private BigDecimal leftAmt;
    private String repayPlanStatus;//还款计划状态
    private Date granceDate;
    private Integer overdueDays;

    public Integer getOverdueDays() {
        return overdueDays;
    }

    public void setOverdueDays(Integer overdueDays) {
        this.overdueDays = overdueDays;
    }

    public Date getGranceDate() {
        return granceDate;
    }

    public void setGranceDate(Date granceDate) {
        this.granceDate = granceDate;
    }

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

    public BigDecimal getLeftAmt() {
        return leftAmt;
    }

    public void setLeftAmt(BigDecimal leftAmt) {
        this.leftAmt = leftAmt;
    }

    public String getRepayPlanStatus() {
        return repayPlanStatus;
    }

    public void setRepayPlanStatus(String repayPlanStatus) {
        this.repayPlanStatus = repayPlanStatus;
    }
}
