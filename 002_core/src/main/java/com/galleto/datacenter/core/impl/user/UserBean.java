/*
 * Carries a session user's identity, contact, address, residence and bank-card details as twelve
 * independent string fields with plain getters and setters. Nothing is validated, normalized or
 * defaulted, so every unset field reads as null.
 */
package com.galleto.datacenter.core.impl.user;

/**
 * 会话中的用户信息, 字段名即 UserContext 提供给三方入参的键
 */
public class UserBean {

    private String userId; //用户编号
    private String userName; //用户姓名
    /**
     * The property is spelled idNO, with an uppercase NO, in both the field and the accessors.
     * Since the names act as keys, renaming either one changes the key.
     */
    private String idNO; //身份证号
    private String mobile; //手机号
    private String homeAddr; //家庭地址
    /**
     * The city fields are separate from the full addresses; nothing here keeps homeCity consistent
     * with homeAddr, or companyCity with companyAddr.
     */
    private String homeCity; //家庭所在城市
    private String companyAddr; //单位地址
    private String companyCity; //单位所在城市
    /**
     * The resident province and city are stored apart from the home and company addresses and may
     * differ from them.
     */
    private String residentProvince; //常驻地省份
    private String residentCity; //常驻地城市
    /**
     * cardNo and secondBankCardNO differ in the case of the NO suffix. Keep each spelling as it
     * is, since the names serve as keys.
     */
    private String cardNo; //绑卡银行卡号
    private String secondBankCardNO; //第二张银行卡号

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdNO() {
        return idNO;
    }

    public void setIdNO(String idNO) {
        this.idNO = idNO;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHomeAddr() {
        return homeAddr;
    }

    public void setHomeAddr(String homeAddr) {
        this.homeAddr = homeAddr;
    }

    public String getHomeCity() {
        return homeCity;
    }

    public void setHomeCity(String homeCity) {
        this.homeCity = homeCity;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public String getCompanyCity() {
        return companyCity;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    public String getResidentProvince() {
        return residentProvince;
    }

    public void setResidentProvince(String residentProvince) {
        this.residentProvince = residentProvince;
    }

    public String getResidentCity() {
        return residentCity;
    }

    public void setResidentCity(String residentCity) {
        this.residentCity = residentCity;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getSecondBankCardNO() {
        return secondBankCardNO;
    }

    public void setSecondBankCardNO(String secondBankCardNO) {
        this.secondBankCardNO = secondBankCardNO;
    }
}
