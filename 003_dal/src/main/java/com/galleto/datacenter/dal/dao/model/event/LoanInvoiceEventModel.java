/*
 * Maps a loan-invoice change event to the loaninvoice_event collection through Morphia. Unlike the
 * application events, the amounts are Double and the settle date is a Date, so they are stored as
 * BSON numbers and dates. Queries therefore sort and compare them by value, not as text.
 */
package com.galleto.datacenter.dal.dao.model.event;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 借据变更事件
 */
@Entity(value = "loaninvoice_event", noClassnameStored = true)
public class LoanInvoiceEventModel extends CommonEventModel {

    @Property("LOAN_INVOICE_ID")
    private String loanInvoiceId;

    @Property("LOAN_INVOICE_STATUS")
    private String loanInvoiceStatus;

    @Property("PRODUCT_ID")
    private String productId;

    /**
     * The Double is boxed, so a document without LOAN_AMT yields null. Unboxing that into a
     * primitive double throws a NullPointerException.
     */
    @Property("LOAN_AMT")
    private Double loanAmt;

    /**
     * The remaining principal is stored under LEFT_PRINCIPLE and must be queried by that exact
     * key.
     */
    @Property("LEFT_PRINCIPLE")
    private Double leftPrinciple;

    /**
     * Stored as a BSON date, so range queries on SETTLE_DATE compare points in time.
     */
    @Property("SETTLE_DATE")
    private Date settleDate;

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
}
