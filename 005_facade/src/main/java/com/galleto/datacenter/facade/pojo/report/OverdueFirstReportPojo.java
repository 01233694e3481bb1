/*
 * Holds one row of first-overdue report data on top of BaseReport: a category flag as text, a
 * borrower count and an outstanding-amount sum. Each getter and setter passes its value through
 * untouched.
 */
package com.galleto.datacenter.facade.pojo.report;

import java.math.BigDecimal;

/**
 * 初逾率报表查询信息
 */
public class OverdueFirstReportPojo extends BaseReport {
    /**
     * 逾期时间类型
     */
    private String minFlag;
    /**
     * 借入用户数量
     */
    private Long borrowerUserIdNum;
    /**
     * 逾期本金统计
     */
    private BigDecimal leftRepayAmtSum;

    public String getMinFlag() {
        return minFlag;
    }

    /**
     * Any string is accepted, since no set of allowed flag values is checked here.
     */
    public void setMinFlag(String minFlag) {
        this.minFlag = minFlag;
    }

    public Long getBorrowerUserIdNum() {
        return borrowerUserIdNum;
    }

    public void setBorrowerUserIdNum(Long borrowerUserIdNum) {
        this.borrowerUserIdNum = borrowerUserIdNum;
    }

    public BigDecimal getLeftRepayAmtSum() {
        return leftRepayAmtSum;
    }

    public void setLeftRepayAmtSum(BigDecimal leftRepayAmtSum) {
        this.leftRepayAmtSum = leftRepayAmtSum;
    }
}
