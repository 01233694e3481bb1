/*
 * Carries one registration event as mutable String properties covering network and GPS location,
 * device, identity and contact details, five channel levels, referral, invitation and product
 * codes, each reached through a plain getter and setter. With no constructor declared, an instance
 * starts with every field null and is filled field by field through the setters. No setter checks,
 * trims or converts its argument, and no property is derived from another, so the getters hand
 * back exactly what the caller stored.
 */
package com.galleto.datacenter.facade.pojo;

public class RegisterEvenPojo implements EventSerializable {
    private String ipAddress;
    /**
     * Both coordinates are Strings, so no numeric range, sign or precision is checked, and a
     * caller must parse them before doing arithmetic. The accessors keep this exact spelling, so
     * any code that looks properties up by name must use it too.
     */
    private String gpsLongitgue;
    private String gpsLatitude;
    private String deviceOs;
    /**
     * The identity number, and below it the user name and telephone, are stored exactly as given,
     * with no format check or masking.
     */
    private String idNo;
    private String userName;
    private String telephone;
    /**
     * The outcome is text, not a boolean, so any value the caller sets is accepted, and null means
     * it was never set.
     */
    private String isSuccess;
    /**
     * Times are plain Strings with no date type or pattern applied. The format is whatever the
     * producer writes, and this value is never compared with xyRegisterTime.
     */
    private String registerTime;
    private String alipayAddress;
    private String province;
    private String city;
    private String fingerPrintDeviceId;

    /**
     * A second device identifier, kept independently of fingerPrintDeviceId; setting one never
     * fills the other.
     */
    private String deviceId;
    private String screenStatus;
    private String platformApi;
    /**
     * The five channel levels are independent fields. Nothing requires a lower level to be set
     * before a higher one, so any mix of null and non-null values is possible.
     */
    private String channelLevel1;
    private String channelLevel2;
    private String channelLevel3;
    private String channelLevel4;
    private String channelLevel5;
    private String recommendUserId;//推荐人业务系统userID
    /**
     * Free text; no set of allowed invitation types is enforced here.
     */
    private String invitationType;
    private String xyRegisterTime;
    /**
     * productId and productNo are stored separately, and neither is checked against the other.
     */
    private String productId;//产品号
    private String productNo;//资源位号
    private String commissionerNo;//专员号

    public String getRecommendUserId() {
        return recommendUserId;
    }

    public void setRecommendUserId(String recommendUserId) {
        this.recommendUserId = recommendUserId;
    }

    public String getScreenStatus() {
        return screenStatus;
    }

    public void setScreenStatus(String screenStatus) {
        this.screenStatus = screenStatus;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getGpsLongitgue() {
        return gpsLongitgue;
    }

    public void setGpsLongitgue(String gpsLongitgue) {
        this.gpsLongitgue = gpsLongitgue;
    }

    public String getGpsLatitude() {
        return gpsLatitude;
    }

    public void setGpsLatitude(String gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFingerPrintDeviceId() {
        return fingerPrintDeviceId;
    }

    public void setFingerPrintDeviceId(String fingerPrintDeviceId) {
        this.fingerPrintDeviceId = fingerPrintDeviceId;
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

    public String getXyRegisterTime() {
        return xyRegisterTime;
    }

    public void setXyRegisterTime(String xyRegisterTime) {
        this.xyRegisterTime = xyRegisterTime;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getInvitationType() {
        return invitationType;
    }

    public void setInvitationType(String invitationType) {
        this.invitationType = invitationType;
    }
}
