/*
 * Holds principal totals for a report on top of BaseReport: the amount lent, the amount repaid,
 * the amount still to collect, the overdue remainder and the principal sent to collection. Every
 * value is a BigDecimal that is set and read independently.
 */
package com.galleto.datacenter.facade.pojo.report;

import java.math.BigDecimal;

/**
 * No invariant such as lent minus repaid equals outstanding is checked. For example, 1000 lent and
 * 400 repaid may be stored beside any leftPrincipleSum value.
 */
public class PrincipalReportPojo extends BaseReport {
    /**
     * 累贷金额统计
     */
    private BigDecimal loanAmtSum;
    /**
     * 已还金额统计
     */
    private BigDecimal repayAmtSum;
    /**
     * 待收金额统计
     */
    private BigDecimal leftPrincipleSum;
    /**
     * 逾期剩余还款本金统计额度
     */
    private BigDecimal overdueLeftRepayPrincipalSum;
    /**
     * 催收本金统计
     */
    private BigDecimal lostPrincipalSum;

    public BigDecimal getLostPrincipalSum() {
        return lostPrincipalSum;
    }

    /**
     * Null is accepted, and getLostPrincipalSum later returns it unchanged.
     */
    public void setLostPrincipalSum(BigDecimal lostPrincipalSum) {
        this.lostPrincipalSum = lostPrincipalSum;
    }

    public BigDecimal getLoanAmtSum() {
        return loanAmtSum;
    }

    public void setLoanAmtSum(BigDecimal loanAmtSum) {
        this.loanAmtSum = loanAmtSum;
    }

    public BigDecimal getRepayAmtSum() {
        return repayAmtSum;
    }

    public void setRepayAmtSum(BigDecimal repayAmtSum) {
        this.repayAmtSum = repayAmtSum;
    }

    public BigDecimal getOverdueLeftRepayPrincipalSum() {
        return overdueLeftRepayPrincipalSum;
    }

    public void setOverdueLeftRepayPrincipalSum(BigDecimal overdueLeftRepayPrincipalSum) {
        this.overdueLeftRepayPrincipalSum = overdueLeftRepayPrincipalSum;
    }

    public BigDecimal getLeftPrincipleSum() {
        return leftPrincipleSum;
    }

    public void setLeftPrincipleSum(BigDecimal leftPrincipleSum) {
        this.leftPrincipleSum = leftPrincipleSum;
    }
}
