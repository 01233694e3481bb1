/*
 * Holds one client's bdd fields, whose captions describe a policy loan: effective date, insurer,
 * insurance type, payment method, payment term, per-term amount and current status. Each field is
 * labelled through @Alias with an alias key and a Chinese caption. Values enter only through the
 * seven-argument constructor or the setters and are read back through the getters; nothing is
 * parsed, converted or checked.
 */
package com.galleto.datacenter.service.calculate.bean;

import com.galleto.datacenter.facade.pojo.Alias;

public class ClientRelationEventCalculateBean {

    /**
     * The effective date is a String, not a Date, so its text format is whatever the caller
     * supplies, and any ordering done on it directly is string ordering.
     */
    @Alias(aliNames = "T01_USER_BDD_EFF_DATE", aliNameCN = "保单贷合同生效日期")
    private String bddEffectDate;
    @Alias(aliNames = "T01_USER_BDD_INSU_CMP_NM", aliNameCN = "保单贷保险公司名称")
    private String bddInsuranceCompanyName;
    @Alias(aliNames = "T01_USER_BDD_INSU_TYPE", aliNameCN = "保单贷险种")
    private String bddInsuranceType;
    @Alias(aliNames = "T01_USER_BDD_PAY_MTH", aliNameCN = "保单贷缴费方式")
    private String bddPayMethod;
    /**
     * The payment term is also text, so any numeric meaning must be parsed by the reader.
     */
    @Alias(aliNames = "T01_USER_BDD_PAY_TRM", aliNameCN = "保单贷缴费期限")
    private String bddPayTerm;
    /**
     * The only numeric field, a boxed Double, so a missing amount is null rather than 0.0.
     */
    @Alias(aliNames = "T01_USER_BDD_TRM_PMT_AMT", aliNameCN = "保单贷期缴金额")
    private Double bddTermPayAmt;
    @Alias(aliNames = "T01_USER_BDD_CUR_STS", aliNameCN = "保单当前状态")
    private String bddCurrentStatus;

    /**
     * Sole constructor; with no no-argument form, every instance is built with all seven values
     * given in field order, any of which may be null.
     */
    public ClientRelationEventCalculateBean(String bddEffectDate, String bddInsuranceCompanyName, String bddInsuranceType, String bddPayMethod, String bddPayTerm, Double bddTermPayAmt, String bddCurrentStatus) {
        super();
        this.bddEffectDate = bddEffectDate;
        this.bddInsuranceCompanyName = bddInsuranceCompanyName;
        this.bddInsuranceType = bddInsuranceType;
        this.bddPayMethod = bddPayMethod;
        this.bddPayTerm = bddPayTerm;
        this.bddTermPayAmt = bddTermPayAmt;
        this.bddCurrentStatus = bddCurrentStatus;
    }

    public String getBddEffectDate() {
        return bddEffectDate;
    }

    public void setBddEffectDate(String bddEffectDate) {
        this.bddEffectDate = bddEffectDate;
    }

    public String getBddInsuranceCompanyName() {
        return bddInsuranceCompanyName;
    }

    public void setBddInsuranceCompanyName(String bddInsuranceCompanyName) {
        this.bddInsuranceCompanyName = bddInsuranceCompanyName;
    }

    public String getBddInsuranceType() {
        return bddInsuranceType;
    }

    public void setBddInsuranceType(String bddInsuranceType) {
        this.bddInsuranceType = bddInsuranceType;
    }

    public String getBddPayMethod() {
        return bddPayMethod;
    }

    public void setBddPayMethod(String bddPayMethod) {
        this.bddPayMethod = bddPayMethod;
    }

    public String getBddPayTerm() {
        return bddPayTerm;
    }

    public void setBddPayTerm(String bddPayTerm) {
        this.bddPayTerm = bddPayTerm;
    }

    public Double getBddTermPayAmt() {
        return bddTermPayAmt;
    }

    public void setBddTermPayAmt(Double bddTermPayAmt) {
        this.bddTermPayAmt = bddTermPayAmt;
    }

    public String getBddCurrentStatus() {
        return bddCurrentStatus;
    }

    public void setBddCurrentStatus(String bddCurrentStatus) {
        this.bddCurrentStatus = bddCurrentStatus;
    }
}
