/*
 * Carries three aggregate values for a credit report row on top of BaseReport; there is no logic,
 * so each getter returns what its setter last stored, and every field stays null until set.
 */
package com.galleto.datacenter.facade.pojo.report;

import java.math.BigDecimal;

/**
 * 日报表相关查询参数设计
 */
public class CreditReportPojo extends BaseReport {
    /**
     * 当前的授信额度
     */
    private BigDecimal creditAmtSum;
    /**
     * 当前已用授信额度
     */
    private BigDecimal useCreditAmtSum;
    /**
     * 用户统计数量
     */
    private Long userIdNum;

    public BigDecimal getCreditAmtSum() {
        return creditAmtSum;
    }

    public void setCreditAmtSum(BigDecimal creditAmtSum) {
        this.creditAmtSum = creditAmtSum;
    }

    public BigDecimal getUseCreditAmtSum() {
        return useCreditAmtSum;
    }

    public void setUseCreditAmtSum(BigDecimal useCreditAmtSum) {
        this.useCreditAmtSum = useCreditAmtSum;
    }

    public Long getUserIdNum() {
        return userIdNum;
    }

    /**
     * The boxed Long lets a missing count stay null instead of reading as zero.
     */
    public void setUserIdNum(Long userIdNum) {
        this.userIdNum = userIdNum;
    }
}
