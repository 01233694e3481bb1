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

    public void setCtripName(String ctripName) {
        this.ctripName = ctripName;
    }

    public String getCertifiType() {
        return certifiType;
    }

    public void setCertifiType(String certifiType) {
        this.certifiType = certifiType;
    }

    public String getRealNameCertifiNum() {
        return realNameCertifiNum;
    }

    public void setRealNameCertifiNum(String realNameCertifiNum) {
        this.realNameCertifiNum = realNameCertifiNum;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public String getRealNameBandCar() {
        return realNameBandCar;
    }

    public void setRealNameBandCar(String realNameBandCar) {
        this.realNameBandCar = realNameBandCar;
    }

    public String getExpenseAbility() {
        return expenseAbility;
    }

    public void setExpenseAbility(String expenseAbility) {
        this.expenseAbility = expenseAbility;
    }

    public String getExpenseStability() {
        return expenseStability;
    }

    public void setExpenseStability(String expenseStability) {
        this.expenseStability = expenseStability;
    }

    public String getOcdLeval() {
        return ocdLeval;
    }

    public void setOcdLeval(String ocdLeval) {
        this.ocdLeval = ocdLeval;
    }

    public String getTravelPlanLeval() {
        return travelPlanLeval;
    }

    public void setTravelPlanLeval(String travelPlanLeval) {
        this.travelPlanLeval = travelPlanLeval;
    }

    public String getAirportTypeHabit() {
        return airportTypeHabit;
    }

    public void setAirportTypeHabit(String airportTypeHabit) {
        this.airportTypeHabit = airportTypeHabit;
    }

    public String getRegularRest() {
        return regularRest;
    }

    public void setRegularRest(String regularRest) {
        this.regularRest = regularRest;
    }

    public String getLoginFrequency() {
        return loginFrequency;
    }

    public void setLoginFrequency(String loginFrequency) {
        this.loginFrequency = loginFrequency;
    }

    public String getLoginTimeHabit() {
        return loginTimeHabit;
    }

    public void setLoginTimeHabit(String loginTimeHabit) {
        this.loginTimeHabit = loginTimeHabit;
    }

    public String getQunarLevel() {
        return qunarLevel;
    }

    public void setQunarLevel(String qunarLevel) {
        this.qunarLevel = qunarLevel;
    }

    public String getHolConsumeWish() {
        return holConsumeWish;
    }

    public void setHolConsumeWish(String holConsumeWish) {
        this.holConsumeWish = holConsumeWish;
    }

    public String getMarketSensi() {
        return marketSensi;
    }

    public void setMarketSensi(String marketSensi) {
        this.marketSensi = marketSensi;
    }

    public String getPayHabit() {
        return payHabit;
    }

    public void setPayHabit(String payHabit) {
        this.payHabit = payHabit;
    }

    public String getPriceSensi() {
        return priceSensi;
    }

    public void setPriceSensi(String priceSensi) {
        this.priceSensi = priceSensi;
    }

    public String getAppHabitLevel() {
        return appHabitLevel;
    }

    public void setAppHabitLevel(String appHabitLevel) {
        this.appHabitLevel = appHabitLevel;
    }

    public String getNqhStageScore() {
        return nqhStageScore;
    }

    public void setNqhStageScore(String nqhStageScore) {
        this.nqhStageScore = nqhStageScore;
    }

    public String getNqhActivScore() {
        return nqhActivScore;
    }

    public void setNqhActivScore(String nqhActivScore) {
        this.nqhActivScore = nqhActivScore;
    }

    public String getNquUrgertScore() {
        return nquUrgertScore;
    }

    public void setNquUrgertScore(String nquUrgertScore) {
        this.nquUrgertScore = nquUrgertScore;
    }

    public String getBehavScore() {
        return behavScore;
    }

    public void setBehavScore(String behavScore) {
        this.behavScore = behavScore;
    }

    public String getNquCashed() {
        return nquCashed;
    }

    public void setNquCashed(String nquCashed) {
        this.nquCashed = nquCashed;
    }

    public String getUrgertBehavRiskScore() {
        return urgertBehavRiskScore;
    }

    public void setUrgertBehavRiskScore(String urgertBehavRiskScore) {
        this.urgertBehavRiskScore = urgertBehavRiskScore;
    }

    public String getLostScoreMod() {
        return lostScoreMod;
    }

    public void setLostScoreMod(String lostScoreMod) {
        this.lostScoreMod = lostScoreMod;
    }

    public String getQunarUserLevel() {
        return qunarUserLevel;
    }

    public void setQunarUserLevel(String qunarUserLevel) {
        this.qunarUserLevel = qunarUserLevel;
    }

    public String getConsumedScore() {
        return consumedScore;
    }

    public void setConsumedScore(String consumedScore) {
        this.consumedScore = consumedScore;
    }

    public String getNquBeforePayScore() {
        return nquBeforePayScore;
    }

    public void setNquBeforePayScore(String nquBeforePayScore) {
        this.nquBeforePayScore = nquBeforePayScore;
    }
}
