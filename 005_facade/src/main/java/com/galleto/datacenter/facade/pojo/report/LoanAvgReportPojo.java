/*
 * Holds sums and averages for a cumulative loan report on top of BaseReport. Every member is a
 * plain field with a getter and setter, and no average is computed here. Whoever fills the object
 * must set each sum and its average separately, and nothing keeps the two consistent.
 */
package com.galleto.datacenter.facade.pojo.report;

import java.math.BigDecimal;

/**
 * 累计平均报表
 */
public class LoanAvgReportPojo extends BaseReport {
    /**
     * 新增借款金额
     */
    private Integer loanAmtSum;
    /**
     * 借款笔数
     */
    private BigDecimal loanInvoiceIdCount;
    /**
     * 借款人数
     */
    private Integer borrowerIdCount;
    /**
     * 笔均借款金额
     */
    private BigDecimal loanAmtPAvg;
    /**
     * Sum paired with executeRateAvg; it has no comment of its own and is set independently of
     * that average.
     */
    private BigDecimal executeRateSum;
    /**
     * 人均借款金额
     */
    private BigDecimal loanInvoiceIdPAvg;
    /**
     * Sum paired with repayNumAvg. It is kept as a Double while the average is a BigDecimal, so
     * the two use different numeric types.
     */
    private Double repayNumSum;
    /**
     * 平均申请金额
     */
    private BigDecimal loanAmtAvg;
    /**
     * 平均借款费用
     */
    private BigDecimal executeRateAvg;
    /**
     * 平均借款期限（天）
     */
    private BigDecimal repayNumAvg;

    public BigDecimal getLoanInvoiceIdCount() {
        return loanInvoiceIdCount;
    }

    /**
     * Takes the invoice count as a BigDecimal, so a caller starting from an integer count wraps it
     * first, for example BigDecimal.valueOf(12).
     */
    public void setLoanInvoiceIdCount(BigDecimal loanInvoiceIdCount) {
        this.loanInvoiceIdCount = loanInvoiceIdCount;
    }

    public Double getRepayNumSum() {
        return repayNumSum;
    }

    public void setRepayNumSum(Double repayNumSum) {
        this.repayNumSum = repayNumSum;
    }

    public Integer getLoanAmtSum() {
        return loanAmtSum;
    }

    /**
     * The Integer range limits this sum to 2147483647; a null argument is stored as is.
     */
    public void setLoanAmtSum(Integer loanAmtSum) {
        this.loanAmtSum = loanAmtSum;
    }

    public BigDecimal getLoanInvoiceIdPAvg() {
        return loanInvoiceIdPAvg;
    }

    public void setLoanInvoiceIdPAvg(BigDecimal loanInvoiceIdPAvg) {
        this.loanInvoiceIdPAvg = loanInvoiceIdPAvg;
    }

    public Integer getBorrowerIdCount() {
        return borrowerIdCount;
    }

    public void setBorrowerIdCount(Integer borrowerIdCount) {
        this.borrowerIdCount = borrowerIdCount;
    }

    public BigDecimal getExecuteRateAvg() {
        return executeRateAvg;
    }

    public void setExecuteRateAvg(BigDecimal executeRateAvg) {
        this.executeRateAvg = executeRateAvg;
    }

    public BigDecimal getLoanAmtAvg() {
        return loanAmtAvg;
    }

    public void setLoanAmtAvg(BigDecimal loanAmtAvg) {
        this.loanAmtAvg = loanAmtAvg;
    }

    public BigDecimal getRepayNumAvg() {
        return repayNumAvg;
    }

    public void setRepayNumAvg(BigDecimal repayNumAvg) {
        this.repayNumAvg = repayNumAvg;
    }

    public BigDecimal getLoanAmtPAvg() {
        return loanAmtPAvg;
    }

    public void setLoanAmtPAvg(BigDecimal loanAmtPAvg) {
        this.loanAmtPAvg = loanAmtPAvg;
    }

    public BigDecimal getExecuteRateSum() {
        return executeRateSum;
    }

    public void setExecuteRateSum(BigDecimal executeRateSum) {
        this.executeRateSum = executeRateSum;
    }
}
