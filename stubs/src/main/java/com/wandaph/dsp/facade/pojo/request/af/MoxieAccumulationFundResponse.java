package com.wandaph.dsp.facade.pojo.request.af;

import java.io.Serializable;

/**
 * Stand-in for the crawled accumulation fund (Moxie) answer of the platform's data service (dsp);
 * called members only.
 */
public class MoxieAccumulationFundResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String isTrue;

    private String status;

    private String realName;

    private String idCard;

    private String mobile;

    private String email;

    private String homeAddress;

    private String birthday;

    private String description;

    private String compayType;

    private String payStatus;

    private String beginDate;

    private String monthlyTotalIncome;

    private String baseNumber;

    private String fundBalance;

    private String lastPayDate;

    private String earlyestTime;

    private String corporationNameNum;

    private String corporationName;

    private String loanAmount;

    private String loanPeriods;

    private String loanRemainAmount;

    private String unMonth6;

    private String income6;

    private String unMonth12;

    private String income12;

    private String maxMonth6;

    private String maxMonth12;

    private String repayMonth6;

    private String repayMonth12;

    private String delayRepayRatio6;

    private String delayRepayRatio12;

    private String repayAmount6;

    private String repayAmount12;

    public String getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(String isTrue) {
        this.isTrue = isTrue;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCompayType() {
        return compayType;
    }

    public void setCompayType(String compayType) {
        this.compayType = compayType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getMonthlyTotalIncome() {
        return monthlyTotalIncome;
    }

    public void setMonthlyTotalIncome(String monthlyTotalIncome) {
        this.monthlyTotalIncome = monthlyTotalIncome;
    }

    public String getBaseNumber() {
        return baseNumber;
    }

    public void setBaseNumber(String baseNumber) {
        this.baseNumber = baseNumber;
    }

    public String getFundBalance() {
        return fundBalance;
    }

    public void setFundBalance(String fundBalance) {
        this.fundBalance = fundBalance;
    }

    public String getLastPayDate() {
        return lastPayDate;
    }

    public void setLastPayDate(String lastPayDate) {
        this.lastPayDate = lastPayDate;
    }

    public String getEarlyestTime() {
        return earlyestTime;
    }

    public void setEarlyestTime(String earlyestTime) {
        this.earlyestTime = earlyestTime;
    }

    public String getCorporationNameNum() {
        return corporationNameNum;
    }

    public void setCorporationNameNum(String corporationNameNum) {
        this.corporationNameNum = corporationNameNum;
    }

    public String getCorporationName() {
        return corporationName;
    }

    public void setCorporationName(String corporationName) {
        this.corporationName = corporationName;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getLoanPeriods() {
        return loanPeriods;
    }

    public void setLoanPeriods(String loanPeriods) {
        this.loanPeriods = loanPeriods;
    }

    public String getLoanRemainAmount() {
        return loanRemainAmount;
    }

    public void setLoanRemainAmount(String loanRemainAmount) {
        this.loanRemainAmount = loanRemainAmount;
    }

    public String getUnMonth6() {
        return unMonth6;
    }

    public void setUnMonth6(String unMonth6) {
        this.unMonth6 = unMonth6;
    }

    public String getIncome6() {
        return income6;
    }

    public void setIncome6(String income6) {
        this.income6 = income6;
    }

    public String getUnMonth12() {
        return unMonth12;
    }

    public void setUnMonth12(String unMonth12) {
        this.unMonth12 = unMonth12;
    }

    public String getIncome12() {
        return income12;
    }

    public void setIncome12(String income12) {
        this.income12 = income12;
    }

    public String getMaxMonth6() {
        return maxMonth6;
    }

    public void setMaxMonth6(String maxMonth6) {
        this.maxMonth6 = maxMonth6;
    }

    public String getMaxMonth12() {
        return maxMonth12;
    }

    public void setMaxMonth12(String maxMonth12) {
        this.maxMonth12 = maxMonth12;
    }

    public String getRepayMonth6() {
        return repayMonth6;
    }

    public void setRepayMonth6(String repayMonth6) {
        this.repayMonth6 = repayMonth6;
    }

    public String getRepayMonth12() {
        return repayMonth12;
    }

    public void setRepayMonth12(String repayMonth12) {
        this.repayMonth12 = repayMonth12;
    }

    public String getDelayRepayRatio6() {
        return delayRepayRatio6;
    }

    public void setDelayRepayRatio6(String delayRepayRatio6) {
        this.delayRepayRatio6 = delayRepayRatio6;
    }

    public String getDelayRepayRatio12() {
        return delayRepayRatio12;
    }

    public void setDelayRepayRatio12(String delayRepayRatio12) {
        this.delayRepayRatio12 = delayRepayRatio12;
    }

    public String getRepayAmount6() {
        return repayAmount6;
    }

    public void setRepayAmount6(String repayAmount6) {
        this.repayAmount6 = repayAmount6;
    }

    public String getRepayAmount12() {
        return repayAmount12;
    }

    public void setRepayAmount12(String repayAmount12) {
        this.repayAmount12 = repayAmount12;
    }
}
