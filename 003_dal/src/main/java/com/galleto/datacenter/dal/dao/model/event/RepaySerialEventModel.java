/*
 * Maps a repayment transaction event to the repay_serial_event collection through Morphia. It ties
 * a payment to an invoice through loanInvoiceId and to an installment through repayCurrentNum. The
 * amount and trade time are stored as a BSON number and a BSON date.
 */
package com.galleto.datacenter.dal.dao.model.event;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 还款流水事件
 */
@Entity(value = "repay_serial_event", noClassnameStored = true)
public class RepaySerialEventModel extends CommonEventModel {

    /**
     * DETAIL_NO and REPAY_SERIAL_NO are separate keys. Nothing here derives or checks one against
     * the other.
     */
    @Property("DETAIL_NO")
    private String detailNo;

    @Property("LOAN_INVOICE_ID")
    private String loanInvoiceId;

    /**
     * Matching a payment to a plan installment compares REPAY_CURRENT_NUM here with CURRENT_NUM in
     * RepayPlanUpdateEventModel. The key names differ, and this value is null if absent.
     */
    @Property("REPAY_CURRENT_NUM")
    private Integer repayCurrentNum;

    @Property("REPAY_SERIAL_NO")
    private String repaySerialNo;

    /**
     * The boxed Double is null when missing. Repeated additions of stored doubles can gain
     * rounding error in the last digits.
     */
    @Property("REPAY_AMT")
    private Double repayAmt;

    @Property("HANDLER_STATUS")
    private String handlerStatus;

    /**
     * Stored as a BSON date, so range queries on TRADE_TIME compare instants.
     */
    @Property("TRADE_TIME")
    private Date tradeTime;

    @Property("REPAY_OPERATOR_TYPE")
    private String repayOperatorType;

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

    public String getRepayOperatorType() {
        return repayOperatorType;
    }

    public void setRepayOperatorType(String repayOperatorType) {
        this.repayOperatorType = repayOperatorType;
    }
}
