/*
 * Holds an overdue-amount report row on top of BaseReport, with the day range, remaining repayment
 * sum and account count all kept as BigDecimal. Setters store the given reference and getters hand
 * it back, so nulls pass through.
 */
package com.galleto.datacenter.facade.pojo.report;

import java.math.BigDecimal;

/**
 * 逾期金额报表查询条件
 */
public class OverdueQuotaReportPojo extends BaseReport {
    /**
     * 逾期天数范围
     */
    private BigDecimal dayNumRange;
    /**
     * 剩余还款金额
     */
    private BigDecimal leftRepayAmtSum;
    /**
     * 逾期账户数
     */
    private BigDecimal borrowerUserIdNum;

    public BigDecimal getDayNumRange() {
        return dayNumRange;
    }

    /**
     * The range is numeric here, unlike the string range in OverduePersonsReportPojo.
     */
    public void setDayNumRange(BigDecimal dayNumRange) {
        this.dayNumRange = dayNumRange;
    }

    public BigDecimal getBorrowerUserIdNum() {
        return borrowerUserIdNum;
    }

    public void setBorrowerUserIdNum(BigDecimal borrowerUserIdNum) {
        this.borrowerUserIdNum = borrowerUserIdNum;
    }

    public BigDecimal getLeftRepayAmtSum() {
        return leftRepayAmtSum;
    }

    public void setLeftRepayAmtSum(BigDecimal leftRepayAmtSum) {
        this.leftRepayAmtSum = leftRepayAmtSum;
    }
}
