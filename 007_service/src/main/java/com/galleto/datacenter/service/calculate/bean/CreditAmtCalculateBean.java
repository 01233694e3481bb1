/*
 * Holds credit-limit figures for a customer: the current product's limit, balance and available
 * amount, the customer's overall available amount and product count, and limit/available pairs for
 * several individual products, each labelled through @Alias. No constructor is declared, so the
 * implicit no-argument one creates the bean with every Number field null and both int fields 0,
 * and values are filled through the setters. Nothing here derives one figure from another; for
 * example creditAmtAvaliable is stored as given, not computed from creditAmt and creditLeftAmt.
 */
package com.galleto.datacenter.service.calculate.bean;

import com.galleto.datacenter.facade.pojo.Alias;

/**
 * 授信额度相关事件计算Bean
 */
public class CreditAmtCalculateBean {


    /**
     * Amounts are typed as Number, so any numeric wrapper such as Integer, Long, Double or
     * BigDecimal fits; readers must convert, for instance with doubleValue(), and a BigDecimal
     * read that way may lose precision.
     */
    @Alias(aliNames = "T01_CREDIT_CONTRACT_AMOUNT", aliNameCN = "当前产品授信额度")
    private Number creditAmt;
    @Alias(aliNames = "T01_CREDIT_CONTRACT_LEFT_AMT", aliNameCN = "当前余额")
    private Number creditLeftAmt;
    @Alias(aliNames = "T01_CREDIT_CONTRACT_AMT_AVAILABLE", aliNameCN = "可用额度")
    private Number creditAmtAvaliable;
    @Alias(aliNames = "T01_USER_CREDIT_AVAILABLE_AMT", aliNameCN = "客户可用额度")
    private Number creditAmtMutilProductAvaliable;
    /**
     * A primitive int, unlike the amounts, so an unset count reads as 0 and cannot be told apart
     * from a customer holding no products.
     */
    @Alias(aliNames = "T01_USER_HOLD_PROD_NUM", aliNameCN = "客户名下总产品个数")
    private int userHoldProdNum;

    /**
     * Per-product figures come as pairs of limit and available amount; each is a separate field,
     * so nothing keeps an available amount at or below its limit.
     */
    @Alias(aliNames = "T01_USER_W_E_LOAN_CREDIT_AMT", aliNameCN = "万e贷-授信额度")
    private Number weLoanCreditAmt;
    @Alias(aliNames = "T01_USER_W_E_LOAN_AVAIL_AMT", aliNameCN = "万e贷-可用额度")
    private Number weLoanAvailAmt;
    @Alias(aliNames = "T01_USER_DANLU_CREDIT_AMT", aliNameCN = "丹露-授信额度")
    private Number danluCreditAmt;
    @Alias(aliNames = "T01_USER_DANLU_AVAILABLE_AMT", aliNameCN = "丹露-可用额度")
    private Number danluAvilableAmt;

    @Alias(aliNames = "T01_USER_OWNER_CREDIT_AMT", aliNameCN = "业主贷-授信额度")
    private Number ownerCreditAmt;
    @Alias(aliNames = "T01_USER_OWNER_AVAILABLE_AMT", aliNameCN = "业主贷-可用额度")
    private Number ownerAvilableAmt;

    /**
     * Also a primitive int used as a flag, 0 when never set; the class does not restrict it to 0
     * or 1.
     */
    @Alias(aliNames = "T01_USER_IS_HOLD_OWNERS_LOAN", aliNameCN = "是否为业务贷产品")
    private int isHoldOwnersLoan;

    @Alias(aliNames = "T01_USER_BDD_CREDIT_AMT", aliNameCN = "保单贷授信额度")
    private Number bddCreditAmt;
    @Alias(aliNames = "T01_USER_BDD_AVAILABLE_AMT", aliNameCN = "保单贷可用额度")
    private Number bddCreditAvaliableAmt;

    public Number getBddCreditAmt() {
        return bddCreditAmt;
    }

    public void setBddCreditAmt(Number bddCreditAmt) {
        this.bddCreditAmt = bddCreditAmt;
    }

    public Number getBddCreditAvaliableAmt() {
        return bddCreditAvaliableAmt;
    }

    public void setBddCreditAvaliableAmt(Number bddCreditAvaliableAmt) {
        this.bddCreditAvaliableAmt = bddCreditAvaliableAmt;
    }

    public Number getCreditAmtMutilProductAvaliable() {
        return creditAmtMutilProductAvaliable;
    }

    public void setCreditAmtMutilProductAvaliable(Number creditAmtMutilProductAvaliable) {
        this.creditAmtMutilProductAvaliable = creditAmtMutilProductAvaliable;
    }

    public Number getCreditAmt() {
        return creditAmt;
    }

    public void setCreditAmt(Number creditAmt) {
        this.creditAmt = creditAmt;
    }

    public Number getCreditLeftAmt() {
        return creditLeftAmt;
    }

    public void setCreditLeftAmt(Number creditLeftAmt) {
        this.creditLeftAmt = creditLeftAmt;
    }

    public Number getCreditAmtAvaliable() {
        return creditAmtAvaliable;
    }

    public void setCreditAmtAvaliable(Number creditAmtAvaliable) {
        this.creditAmtAvaliable = creditAmtAvaliable;
    }

    public int getUserHoldProdNum() {
        return userHoldProdNum;
    }

    public void setUserHoldProdNum(int userHoldProdNum) {
        this.userHoldProdNum = userHoldProdNum;
    }

    public Number getWeLoanCreditAmt() {
        return weLoanCreditAmt;
    }

    public void setWeLoanCreditAmt(Number weLoanCreditAmt) {
        this.weLoanCreditAmt = weLoanCreditAmt;
    }

    public Number getWeLoanAvailAmt() {
        return weLoanAvailAmt;
    }

    public void setWeLoanAvailAmt(Number weLoanAvailAmt) {
        this.weLoanAvailAmt = weLoanAvailAmt;
    }

    public Number getDanluCreditAmt() {
        return danluCreditAmt;
    }

    public void setDanluCreditAmt(Number danluCreditAmt) {
        this.danluCreditAmt = danluCreditAmt;
    }

    public Number getDanluAvilableAmt() {
        return danluAvilableAmt;
    }

    public void setDanluAvilableAmt(Number danluAvilableAmt) {
        this.danluAvilableAmt = danluAvilableAmt;
    }

    public int getIsHoldOwnersLoan() {
        return isHoldOwnersLoan;
    }

    public void setIsHoldOwnersLoan(int isHoldOwnersLoan) {
        this.isHoldOwnersLoan = isHoldOwnersLoan;
    }

    public Number getOwnerCreditAmt() {
        return ownerCreditAmt;
    }

    public void setOwnerCreditAmt(Number ownerCreditAmt) {
        this.ownerCreditAmt = ownerCreditAmt;
    }

    public Number getOwnerAvilableAmt() {
        return ownerAvilableAmt;
    }

    public void setOwnerAvilableAmt(Number ownerAvilableAmt) {
        this.ownerAvilableAmt = ownerAvilableAmt;
    }
}
