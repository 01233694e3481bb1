/*
 * Collects four BigDecimal totals for a prepayment report on top of BaseReport: remaining
 * principal and interest, the overdue remainder, the early-settlement amount and regular
 * repayments. No relation among them is enforced or derived, and each setter overwrites one field.
 */
package com.galleto.datacenter.facade.pojo.report;

import java.math.BigDecimal;

/**
 * 提前还款额的POJO
 */
public class PreRepayReportPojo extends BaseReport {
    /**
     * 剩余还款本息统计结果
     */
    private BigDecimal leftRepayAmtSum;
    /**
     * 逾期剩余本息统计结果
     */
    private BigDecimal overdueLeftRepayAmtSum;
    /**
     * 提前结清金额统计结果
     */
    private BigDecimal preSum;
    /**
     * 正常还款统计结果
     */
    private BigDecimal repaySum;

    public BigDecimal getLeftRepayAmtSum() {
        return leftRepayAmtSum;
    }

    public void setLeftRepayAmtSum(BigDecimal leftRepayAmtSum) {
        this.leftRepayAmtSum = leftRepayAmtSum;
    }

    public BigDecimal getPreSum() {
        return preSum;
    }

    /**
     * Stores the early-settlement total as given; it is not added into leftRepayAmtSum or checked
     * against it.
     */
    public void setPreSum(BigDecimal preSum) {
        this.preSum = preSum;
    }

    public BigDecimal getRepaySum() {
        return repaySum;
    }

    public void setRepaySum(BigDecimal repaySum) {
        this.repaySum = repaySum;
    }

    public BigDecimal getOverdueLeftRepayAmtSum() {
        return overdueLeftRepayAmtSum;
    }

    public void setOverdueLeftRepayAmtSum(BigDecimal overdueLeftRepayAmtSum) {
        this.overdueLeftRepayAmtSum = overdueLeftRepayAmtSum;
    }
}
