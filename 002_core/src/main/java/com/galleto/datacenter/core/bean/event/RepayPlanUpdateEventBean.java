/*
 * Holds one repayment-plan installment update on top of BaseEventBean: contract and loan invoice
 * identifiers, the installment number, start, pre-repay, last-repay and grance dates, remaining
 * amount, status and overdue days, each behind a plain getter and setter.
 */
package com.galleto.datacenter.core.bean.event;

import java.util.Date;

public class RepayPlanUpdateEventBean extends  BaseEventBean {

    private String contractId;

    private String loanInvoiceId;

    /**
     * currentNum and overdueDays are boxed Integers, so null means unset and unboxing it into an
     * int throws NullPointerException; nothing here keeps overdueDays non-negative or currentNum
     * above zero.
     */
    private Integer currentNum;

    /**
     * The Date fields are stored and returned by reference, so a Date the caller changes after
     * setStartDate also changes what getStartDate returns.
     */
    private Date startDate;

    private Date preRepayDate;

    private Date lastRepayDate;

    /**
     * leftAmt is a nullable Double with no rounding or sign check.
     */
    private Double leftAmt;

    /**
     * repayPlanStatus is free text; it is not checked against overdueDays or leftAmt.
     */
    private String repayPlanStatus;

    private Date granceDate;

    private Integer overdueDays;

    public Integer getOverdueDays() {
        return overdueDays;
    }

    public void setOverdueDays(Integer overdueDays) {
        this.overdueDays = overdueDays;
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
}
