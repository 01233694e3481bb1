/*
 * Holds amounts still expected to be repaid, on top of BaseReport: a total that includes overdue
 * amounts, plus principal, interest, fee, funder and overdue-fee figures. Each is a separate
 * BigDecimal with a plain getter and setter. The fields run parallel to most of those in
 * RealyRepayReportPojo, but for the expected side rather than the realised one.
 */
package com.galleto.datacenter.facade.pojo.report;

import java.math.BigDecimal;

/**
 * 待还总额POJO
 */
public class RepaySumReportPojo extends BaseReport {
    /**
    * 待还总额（含逾期）统计
     */
    private BigDecimal expectRepayAmtSum;
    /**
     * 待还本金统计
     */
    private BigDecimal expectRepayPrincipalSum;
    /**
     * 待还利息统计
     */
    private BigDecimal expectRepayInterestSum;
    /**
     * 待还费用相关统计
     */
    private BigDecimal expectRepayFeeSum;
    /**
     * 待还资方统计
     */
    private BigDecimal expectRepayManagementFeeSum;
    /**
     * 逾期费用统计
     */
    private BigDecimal expectOverdueFeeSum;

    public BigDecimal getExpectRepayAmtSum() {
        return expectRepayAmtSum;
    }

    /**
     * The total is stored on its own and is not recomputed from the parts. With principal 500,
     * interest 60 and fee 40, nothing here yields 600 unless the caller sets it.
     */
    public void setExpectRepayAmtSum(BigDecimal expectRepayAmtSum) {
        this.expectRepayAmtSum = expectRepayAmtSum;
    }

    public BigDecimal getExpectRepayPrincipalSum() {
        return expectRepayPrincipalSum;
    }

    public void setExpectRepayPrincipalSum(BigDecimal expectRepayPrincipalSum) {
        this.expectRepayPrincipalSum = expectRepayPrincipalSum;
    }

    public BigDecimal getExpectRepayInterestSum() {
        return expectRepayInterestSum;
    }

    public void setExpectRepayInterestSum(BigDecimal expectRepayInterestSum) {
        this.expectRepayInterestSum = expectRepayInterestSum;
    }

    public BigDecimal getExpectRepayFeeSum() {
        return expectRepayFeeSum;
    }

    public void setExpectRepayFeeSum(BigDecimal expectRepayFeeSum) {
        this.expectRepayFeeSum = expectRepayFeeSum;
    }

    public BigDecimal getExpectRepayManagementFeeSum() {
        return expectRepayManagementFeeSum;
    }

    public void setExpectRepayManagementFeeSum(BigDecimal expectRepayManagementFeeSum) {
        this.expectRepayManagementFeeSum = expectRepayManagementFeeSum;
    }

    public BigDecimal getExpectOverdueFeeSum() {
        return expectOverdueFeeSum;
    }

    /**
     * A null overdue fee stays null rather than becoming zero, so sums across rows need a null
     * check.
     */
    public void setExpectOverdueFeeSum(BigDecimal expectOverdueFeeSum) {
        this.expectOverdueFeeSum = expectOverdueFeeSum;
    }
}
