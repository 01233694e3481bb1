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

    public String getStatus() {
        return status;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDescription() {
        return description;
    }

    public String getCompayType() {
        return compayType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getMonthlyTotalIncome() {
        return monthlyTotalIncome;
    }

    public String getBaseNumber() {
        return baseNumber;
    }

    public String getFundBalance() {
        return fundBalance;
    }

    public String getLastPayDate() {
        return lastPayDate;
    }

    public String getEarlyestTime() {
        return earlyestTime;
    }

    public String getCorporationNameNum() {
        return corporationNameNum;
    }

    public String getCorporationName() {
        return corporationName;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public String getLoanPeriods() {
        return loanPeriods;
    }

    public String getLoanRemainAmount() {
        return loanRemainAmount;
    }

    public String getUnMonth6() {
        return unMonth6;
    }

    public String getIncome6() {
        return income6;
    }

    public String getUnMonth12() {
        return unMonth12;
    }

    public String getIncome12() {
        return income12;
    }

    public String getMaxMonth6() {
        return maxMonth6;
    }

    public String getMaxMonth12() {
        return maxMonth12;
    }

    public String getRepayMonth6() {
        return repayMonth6;
    }

    public String getRepayMonth12() {
        return repayMonth12;
    }

    public String getDelayRepayRatio6() {
        return delayRepayRatio6;
    }

    public String getDelayRepayRatio12() {
        return delayRepayRatio12;
    }

    public String getRepayAmount6() {
        return repayAmount6;
    }

    public String getRepayAmount12() {
        return repayAmount12;
    }
}
