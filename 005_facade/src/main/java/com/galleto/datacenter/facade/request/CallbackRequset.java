/*
 * Holds a risk decision result: credit approval and offline-check statuses, several amount
 * figures, risk and fraud levels, and a list of detailed risk items. Each scalar field carries an
 * @Alias annotation that names an external key. Code that reads those annotations can therefore
 * map a keyed result onto this bean. riskInfo has no alias, so alias-based mapping cannot name it.
 */
package com.galleto.datacenter.facade.request;

import com.galleto.datacenter.facade.pojo.Alias;
import com.galleto.datacenter.facade.pojo.RiskInfoPojo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CallbackRequset implements Serializable{

    /**
     * The aliNames string is the external key this field corresponds to. Renaming the Java field
     * leaves the mapping intact, but changing the alias string changes it.
     */
    @Alias(aliNames = "T90_D_CREDIT_APPROVE_STATUS")
    private String creditApproveStatus;//是否授信成功
    @Alias(aliNames = "T90_D_CA_APPROVE_STATUS")
    private String caApproveStatus;//是否做线下核实
    /**
     * Amounts use BigDecimal to keep exact decimal values. Compare them with compareTo, because
     * equals also compares scale, so 2.0 and 2.00 are not equal.
     */
    @Alias(aliNames = "T90_D_CREDIT_AMOUNT")
    private BigDecimal creditAmount;//授信金额
    @Alias(aliNames = "T90_D_RISK_LEVEL")
    private String riskLlevel;//风险等级(命中风险等级)
    @Alias(aliNames = "T90_D_CA_APPROVE_AMOUNT")
    private BigDecimal caApproveAmount;//召回额度
    @Alias(aliNames = "T90_D_LIMIT")
    private BigDecimal limitAmount; //查额度额度
    @Alias(aliNames = "T90_D_LIMIT_PRODUCT_1")
    private BigDecimal limitProductAmount;//产品查额度额度
    @Alias(aliNames = "T90_D_CREDITE_LIMIT")
    private BigDecimal crediteLimitAmount;//完成授信定额度
    @Alias(aliNames = "T90_D_CHEAT_RISK_LEVEL")
    private String cheatRiskLevel;//欺诈风险等级
    /**
     * The getter returns the stored list itself, so changes made through it affect this request;
     * the list is null until set.
     */
    private List<RiskInfoPojo> riskInfo;

    public String getCreditApproveStatus() {
        return creditApproveStatus;
    }

    public void setCreditApproveStatus(String creditApproveStatus) {
        this.creditApproveStatus = creditApproveStatus;
    }

    public String getCaApproveStatus() {
        return caApproveStatus;
    }

    public void setCaApproveStatus(String caApproveStatus) {
        this.caApproveStatus = caApproveStatus;
    }

    public BigDecimal getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(BigDecimal creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getRiskLlevel() {
        return riskLlevel;
    }

    public void setRiskLlevel(String riskLlevel) {
        this.riskLlevel = riskLlevel;
    }

    public BigDecimal getCaApproveAmount() {
        return caApproveAmount;
    }

    public void setCaApproveAmount(BigDecimal caApproveAmount) {
        this.caApproveAmount = caApproveAmount;
    }

    public BigDecimal getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(BigDecimal limitAmount) {
        this.limitAmount = limitAmount;
    }

    public BigDecimal getLimitProductAmount() {
        return limitProductAmount;
    }

    public void setLimitProductAmount(BigDecimal limitProductAmount) {
        this.limitProductAmount = limitProductAmount;
    }

    public BigDecimal getCrediteLimitAmount() {
        return crediteLimitAmount;
    }

    public void setCrediteLimitAmount(BigDecimal crediteLimitAmount) {
        this.crediteLimitAmount = crediteLimitAmount;
    }

    public String getCheatRiskLevel() {
        return cheatRiskLevel;
    }

    public void setCheatRiskLevel(String cheatRiskLevel) {
        this.cheatRiskLevel = cheatRiskLevel;
    }

    public List<RiskInfoPojo> getRiskInfo() {
        return riskInfo;
    }

    public void setRiskInfo(List<RiskInfoPojo> riskInfo) {
        this.riskInfo = riskInfo;
    }
}
