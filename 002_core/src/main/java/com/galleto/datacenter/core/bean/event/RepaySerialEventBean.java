/*
 * Holds one repayment transaction on top of BaseEventBean: a detail number, the loan invoice and
 * installment it applies to, its serial number, amount, handler status, trade time and operator
 * type, each behind a plain getter and setter.
 */
package com.galleto.datacenter.core.bean.event;

import java.util.Date;

public class RepaySerialEventBean extends BaseEventBean {

    private String detailNo;

    private String loanInvoiceId;

    /**
     * repayCurrentNum is a nullable Integer, and nothing here checks it against the currentNum of
     * any repayment plan.
     */
    private Integer repayCurrentNum;

    private String repaySerialNo;

    /**
     * repayAmt is a nullable Double, so unboxing an unset value throws NullPointerException, and
     * no sign or rounding check is made.
     */
    private Double repayAmt;

    private String handlerStatus;

    /**
     * tradeTime is held by reference, so later changes to the passed Date show through
     * getTradeTime.
     */
    private Date tradeTime;

    private String repayOperatorType;

    public String getRepayOperatorType() {
        return repayOperatorType;
    }

    public void setRepayOperatorType(String repayOperatorType) {
        this.repayOperatorType = repayOperatorType;
    }

    public String getDetailNo() {
        return detailNo;
    }

    public void setDetailNo(String detailNo) {
        this.detailNo = detailNo;
    }

    public String getLoanInvoiceId() {
        return loanInvoiceId;
    }

    public void setLoanInvoiceId(String loanInvoiceId) {
        this.loanInvoiceId = loanInvoiceId;
    }

    public Integer getRepayCurrentNum() {
        return repayCurrentNum;
    }

    public void setRepayCurrentNum(Integer repayCurrentNum) {
        this.repayCurrentNum = repayCurrentNum;
    }

    public String getRepaySerialNo() {
        return repaySerialNo;
    }

    public void setRepaySerialNo(String repaySerialNo) {
        this.repaySerialNo = repaySerialNo;
    }

    public Double getRepayAmt() {
        return repayAmt;
    }

    public void setRepayAmt(Double repayAmt) {
        this.repayAmt = repayAmt;
    }

    public String getHandlerStatus() {
        return handlerStatus;
    }

    public void setHandlerStatus(String handlerStatus) {
        this.handlerStatus = handlerStatus;
    }

    public Date getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(Date tradeTime) {
        this.tradeTime = tradeTime;
    }
}
