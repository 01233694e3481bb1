/*
 * Carries one repayment serial record for a loan invoice: detail and serial numbers, the
 * installment repaid, the amount, handler status, trade time and operator type, all through plain
 * getters and setters.
 */
package com.galleto.datacenter.facade.pojo;

import java.math.BigDecimal;
import java.util.Date;

public class RepaySerialEventPojo implements EventSerializable {
    private String detailNo;
    private String loanInvoiceId;
    /**
     * May be null, and nothing ties it to an installment count.
     */
    private Integer repayCurrentNum;
    private String repaySerialNo;
    /**
     * The amount is kept as a BigDecimal with the caller's scale; zero and negative values are
     * accepted.
     */
    private BigDecimal repayAmt;
    /**
     * Status and operator type are free Strings; no allowed set is enforced here.
     */
    private String handlerStatus;
    /**
     * The getter returns the stored Date reference, so changing the returned object changes this
     * record.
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

    public BigDecimal getRepayAmt() {
        return repayAmt;
    }

    public void setRepayAmt(BigDecimal repayAmt) {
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
