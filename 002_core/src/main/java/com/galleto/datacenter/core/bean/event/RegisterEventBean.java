/*
 * Carries registration data on top of BaseEventBean: the user's name, telephone and ID number, a
 * success flag, two register times, an Alipay account field, platform and five channel levels, a
 * referrer, and product and commissioner numbers, each as a String with its own getter and setter.
 */
package com.galleto.datacenter.core.bean.event;

public class RegisterEventBean extends BaseEventBean {

    private String serialNo;

    private String userName;

    private String telephone;

    private String idNo;

    /**
     * isSuccess is a String, not a boolean, so any text is accepted and an unset value is null
     * rather than false; under JavaBeans naming, getIsSuccess exposes the property as isSuccess,
     * because the is-prefixed getter form applies only to boolean properties.
     */
    private String isSuccess;

    /**
     * registerTime and xyRegisterTime are independent text fields; neither is derived from the
     * other or checked against it.
     */
    private String registerTime;

    /**
     * alipayAddress is free text whose format the class does not check.
     */
    private String alipayAddress;

    private String platformApi;

    /**
     * channelLevel1 to channelLevel5 match the fields of the same names in LoanApplyEventBean but
     * share no code with them, so a change to one class does not carry over to the other.
     */
    private String channelLevel1;

    private String channelLevel2;

    private String channelLevel3;

    private String channelLevel4;

    private String channelLevel5;

    /**
     * recommendUserId is null when no referrer is set, and nothing here checks that it differs
     * from the registering user.
     */
    private String recommendUserId;

    private String xyRegisterTime;

    /**
     * productId and productNo are stored separately with no mapping between them, so they can
     * disagree.
     */
    private String productId;

    private String productNo;

    private String commissionerNo;

    public String getXyRegisterTime() {
        return xyRegisterTime;
    }

    public void setXyRegisterTime(String xyRegisterTime) {
        this.xyRegisterTime = xyRegisterTime;
    }

    public String getRecommendUserId() {
        return recommendUserId;
    }

    public void setRecommendUserId(String recommendUserId) {
        this.recommendUserId = recommendUserId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getAlipayAddress() {
        return alipayAddress;
    }

    public void setAlipayAddress(String alipayAddress) {
        this.alipayAddress = alipayAddress;
    }

    public String getChannelLevel1() {
        return channelLevel1;
    }

    public void setChannelLevel1(String channelLevel1) {
        this.channelLevel1 = channelLevel1;
    }

    public String getChannelLevel2() {
        return channelLevel2;
    }

    public void setChannelLevel2(String channelLevel2) {
        this.channelLevel2 = channelLevel2;
    }

    public String getChannelLevel3() {
        return channelLevel3;
    }

    public void setChannelLevel3(String channelLevel3) {
        this.channelLevel3 = channelLevel3;
    }

    public String getChannelLevel4() {
        return channelLevel4;
    }

    public void setChannelLevel4(String channelLevel4) {
        this.channelLevel4 = channelLevel4;
    }

    public String getChannelLevel5() {
        return channelLevel5;
    }

    public void setChannelLevel5(String channelLevel5) {
        this.channelLevel5 = channelLevel5;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getCommissionerNo() {
        return commissionerNo;
    }

    public void setCommissionerNo(String commissionerNo) {
        this.commissionerNo = commissionerNo;
    }

    public String getPlatformApi() {
        return platformApi;
    }

    public void setPlatformApi(String platformApi) {
        this.platformApi = platformApi;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
