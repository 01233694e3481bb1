/*
 * Holds actually collected repayment totals for a report on top of BaseReport: an overall amount,
 * separate principal, interest, fee and funder amounts, the overdue fee and the early-repayment
 * penalty. All seven are independent BigDecimal fields. The class neither sums the parts nor
 * checks them against realyRepayAmtSum.
 */
package com.galleto.datacenter.facade.pojo.report;

import java.math.BigDecimal;

/**
 * 实际还款报表POJO
 */
public class RealyRepayReportPojo extends BaseReport {
    /**
     * 实际还款总额统计
     */
    private BigDecimal realyRepayAmtSum;
    /**
     * 实际还款本金统计
     */
    private BigDecimal realyRepayPrincipalSum;
    /**
     * 实际还款利息统计
     */
    private BigDecimal realyRepayInterestSum;
    /**
     * 实际还款费用统计
     */
    private BigDecimal realyRepayFeeSum;
    /**
     * 实际还款资方金额统计
     */
    private BigDecimal realyRepayManagementFeeSum;
    /**
     * 实际逾期费用统计
     */
    private BigDecimal realyOverdueFeeSum;
    /**
     * 实际提前还款违约金
     */
    private BigDecimal realyAdvanceRepayFee;

    /**
     * Getters return the stored reference itself; BigDecimal is immutable, so callers cannot alter
     * the report through it.
     */
    public BigDecimal getRealyOverdueFeeSum() {
        return realyOverdueFeeSum;
    }

    public void setRealyOverdueFeeSum(BigDecimal realyOverdueFeeSum) {
        this.realyOverdueFeeSum = realyOverdueFeeSum;
    }

    public BigDecimal getRealyRepayAmtSum() {
        return realyRepayAmtSum;
    }

    /**
     * Setting the total does not update or clear the part sums. Keeping them in step is up to the
     * caller, for example principal 800, interest 150 and fee 50 for a total of 1000.
     */
    public void setRealyRepayAmtSum(BigDecimal realyRepayAmtSum) {
        this.realyRepayAmtSum = realyRepayAmtSum;
    }

    public BigDecimal getRealyRepayPrincipalSum() {
        return realyRepayPrincipalSum;
    }

    public void setRealyRepayPrincipalSum(BigDecimal realyRepayPrincipalSum) {
        this.realyRepayPrincipalSum = realyRepayPrincipalSum;
    }

    public BigDecimal getRealyRepayInterestSum() {
        return realyRepayInterestSum;
    }

    public void setRealyRepayInterestSum(BigDecimal realyRepayInterestSum) {
        this.realyRepayInterestSum = realyRepayInterestSum;
    }

    public BigDecimal getRealyRepayFeeSum() {
        return realyRepayFeeSum;
    }

    public void setRealyRepayFeeSum(BigDecimal realyRepayFeeSum) {
        this.realyRepayFeeSum = realyRepayFeeSum;
    }

    public BigDecimal getRealyRepayManagementFeeSum() {
        return realyRepayManagementFeeSum;
    }

    public void setRealyRepayManagementFeeSum(BigDecimal realyRepayManagementFeeSum) {
        this.realyRepayManagementFeeSum = realyRepayManagementFeeSum;
    }

    public BigDecimal getRealyAdvanceRepayFee() {
        return realyAdvanceRepayFee;
    }

    /**
     * An unset penalty reads as null, not zero.
     */
    public void setRealyAdvanceRepayFee(BigDecimal realyAdvanceRepayFee) {
        this.realyAdvanceRepayFee = realyAdvanceRepayFee;
    }
}
