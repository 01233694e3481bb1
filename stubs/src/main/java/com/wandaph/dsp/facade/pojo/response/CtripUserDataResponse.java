package com.wandaph.dsp.facade.pojo.response;

import java.io.Serializable;

/**
 * Stand-in for the Ctrip user portrait answer of the platform's data service (dsp); called members
 * only.
 */
public class CtripUserDataResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ctripName;

    private String certifiType;

    private String realNameCertifiNum;

    private String bindMobile;

    private String realNameBandCar;

    private String expenseAbility;

    private String expenseStability;

    private String ocdLeval;

    private String travelPlanLeval;

    private String airportTypeHabit;

    private String regularRest;

    private String loginFrequency;

    private String loginTimeHabit;

    private String qunarLevel;

    private String holConsumeWish;

    private String marketSensi;

    private String payHabit;

    private String priceSensi;

    private String appHabitLevel;

    private String nqhStageScore;

    private String nqhActivScore;

    private String nquUrgertScore;

    private String behavScore;

    private String nquCashed;

    private String urgertBehavRiskScore;

    private String lostScoreMod;

    private String qunarUserLevel;

    private String consumedScore;

    private String nquBeforePayScore;

    public String getCtripName() {
        return ctripName;
    }

    public String getCertifiType() {
        return certifiType;
    }

    public String getRealNameCertifiNum() {
        return realNameCertifiNum;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public String getRealNameBandCar() {
        return realNameBandCar;
    }

    public String getExpenseAbility() {
        return expenseAbility;
    }

    public String getExpenseStability() {
        return expenseStability;
    }

    public String getOcdLeval() {
        return ocdLeval;
    }

    public String getTravelPlanLeval() {
        return travelPlanLeval;
    }

    public String getAirportTypeHabit() {
        return airportTypeHabit;
    }

    public String getRegularRest() {
        return regularRest;
    }

    public String getLoginFrequency() {
        return loginFrequency;
    }

    public String getLoginTimeHabit() {
        return loginTimeHabit;
    }

    public String getQunarLevel() {
        return qunarLevel;
    }

    public String getHolConsumeWish() {
        return holConsumeWish;
    }

    public String getMarketSensi() {
        return marketSensi;
    }

    public String getPayHabit() {
        return payHabit;
    }

    public String getPriceSensi() {
        return priceSensi;
    }

    public String getAppHabitLevel() {
        return appHabitLevel;
    }

    public String getNqhStageScore() {
        return nqhStageScore;
    }

    public String getNqhActivScore() {
        return nqhActivScore;
    }

    public String getNquUrgertScore() {
        return nquUrgertScore;
    }

    public String getBehavScore() {
        return behavScore;
    }

    public String getNquCashed() {
        return nquCashed;
    }

    public String getUrgertBehavRiskScore() {
        return urgertBehavRiskScore;
    }

    public String getLostScoreMod() {
        return lostScoreMod;
    }

    public String getQunarUserLevel() {
        return qunarUserLevel;
    }

    public String getConsumedScore() {
        return consumedScore;
    }

    public String getNquBeforePayScore() {
        return nquBeforePayScore;
    }
}
