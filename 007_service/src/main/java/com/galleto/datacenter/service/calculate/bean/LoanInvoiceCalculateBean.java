/*
 * Carries a customer's loan-invoice state as a getter/setter bean whose annotated fields expose
 * T04 and T01 variable codes for overdue status, outstanding principal and two settlement flags.
 */
package com.galleto.datacenter.service.calculate.bean;

import com.galleto.datacenter.facade.pojo.Alias;

public class LoanInvoiceCalculateBean {

    @Alias(aliNames = "T04_LRU_ISOVERDUE", aliNameCN = "客户当前是否逾期")
    private Boolean isOverDUE;

    /**
     * Typed as Number, so any numeric subclass can be stored; it is returned as given, and the
     * caller chooses the conversion.
     */
    @Alias(aliNames = "T01_USER_ARREARS_PRINCIPAL_AMT", aliNameCN = "客户当前总欠款本金")
    private Number leftPrinciple;

    /**
     * The two literals join into one constant label. The condition is a settled invoice of at
     * least 50% of the credit line.
     */
    @Alias(aliNames = "T04_LRU_IS_SETTLE_12MON", aliNameCN = "客户是否有结清借据（借据金额要求必须为额度的"+"50%及以上）")
    private Boolean isSettle12mon;

    @Alias(aliNames = "T04_LRU_IS_SETTLE", aliNameCN = "客户是否有结清借据")
    private Boolean isSettle;

    public Boolean getOverDUE() {
        return isOverDUE;
    }

    public void setOverDUE(Boolean overDUE) {
        isOverDUE = overDUE;
    }

    public Number getLeftPrinciple() {
        return leftPrinciple;
    }

    public void setLeftPrinciple(Number leftPrinciple) {
        this.leftPrinciple = leftPrinciple;
    }

    public Boolean getSettle12mon() {
        return isSettle12mon;
    }

    public void setSettle12mon(Boolean settle12mon) {
        isSettle12mon = settle12mon;
    }

    public Boolean getSettle() {
        return isSettle;
    }

    public void setSettle(Boolean settle) {
        isSettle = settle;
    }
}
