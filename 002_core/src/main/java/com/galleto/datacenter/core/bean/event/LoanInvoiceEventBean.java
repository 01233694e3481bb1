/*
 * Event bean for a loan receipt, adding its id, status, product, loan amount, remaining principal
 * and settle, create and update dates to the common event fields.
 */
package com.galleto.datacenter.core.bean.event;

import java.util.Date;

/**
 * 借据事件
 */
public class LoanInvoiceEventBean extends BaseEventBean {

    private String loanInvoiceId; //借据编号
    /**
     * Status is a free String; nothing here limits it to a set of values.
     */
    private String loanInvoiceStatus; //借据状态
    private String productId; //产品编号
    /**
     * Wrapper Double, so an unset amount is null rather than 0 and must be checked before
     * unboxing.
     */
    private Double loanAmt; //借款金额
    /**
     * Spelled leftPrinciple; name-based copying matches only this exact spelling.
     */
    private Double leftPrinciple; //剩余本金
    /**
     * Date getters return the stored object itself, so changes made through them show up in this
     * bean.
     */
    private Date settleDate; //结清日期
    private Date createTime; //创建时间
    private Date updateTime; //更新时间

    public String getLoanInvoiceId() {
        return loanInvoiceId;
    }

    public void setLoanInvoiceId(String loanInvoiceId) {
        this.loanInvoiceId = loanInvoiceId;
    }

    public String getLoanInvoiceStatus() {
        return loanInvoiceStatus;
    }

    public void setLoanInvoiceStatus(String loanInvoiceStatus) {
        this.loanInvoiceStatus = loanInvoiceStatus;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Double getLoanAmt() {
        return loanAmt;
    }

    public void setLoanAmt(Double loanAmt) {
        this.loanAmt = loanAmt;
    }

    public Double getLeftPrinciple() {
        return leftPrinciple;
    }

    public void setLeftPrinciple(Double leftPrinciple) {
        this.leftPrinciple = leftPrinciple;
    }

    public Date getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(Date settleDate) {
        this.settleDate = settleDate;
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
