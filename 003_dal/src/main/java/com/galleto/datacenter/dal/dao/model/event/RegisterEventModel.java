/*
 * Maps a user-registration event to a document in the register_event collection through Morphia,
 * with each field written under its @Property key. All values are Strings, including times and the
 * success flag, so no conversion or checking happens here. The phone number is stored under
 * TELEPHONE, not the MOBILE key the login and application events use. The salesman number is under
 * COMMISSIONER_NO, not T02_SALESMAN_NO_F. Cross-collection queries must use each class's own key.
 */
package com.galleto.datacenter.dal.dao.model.event;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 用户注册事件
 */
@Entity(value = "register_event", noClassnameStored = true)
public class RegisterEventModel extends CommonEventModel {

    @Property("USER_NAME")
    private String userName;

    /**
     * Stored under TELEPHONE, while the other event classes use MOBILE. Matching a user across
     * collections must compare the two differently named keys.
     */
    @Property("TELEPHONE")
    private String telephone;

    @Property("ID_NO")
    private String idNo;

    /**
     * The success flag is a String, not a boolean, so a query must match the exact text that was
     * written.
     */
    @Property("IS_SUCCESS")
    private String isSuccess;

    /**
     * REGISTER_TIME and XY_REGISTER_TIME are independent keys. Nothing here derives one from the
     * other, and both compare as text.
     */
    @Property("REGISTER_TIME")
    private String registerTime;

    @Property("XY_REGISTER_TIME")
    private String xyRegisterTime;

    @Property("ALIPAY_ADDRESS")
    private String alipayAddress;

    @Property("PLATFORM_API")
    private String platformApi;

    /**
     * The recommending user's id is stored as given, and it is null when absent.
     */
    @Property("RECOMMEND_USER_ID")
    private String recommendUserId;

    @Property("INVITATION_TYPE")
    private String invitationType;

    /**
     * PRODUCT_ID and PRODUCT_NO are two separate keys. Neither is filled from the other in this
     * class.
     */
    @Property("PRODUCT_ID")
    private String productId;

    @Property("PRODUCT_NO")
    private String productNo;

    /**
     * COMMISSIONER_NO here corresponds to T02_SALESMAN_NO_F in CreditApplyEventModel under the
     * same Java name. Each collection must be queried with its own key.
     */
    @Property("COMMISSIONER_NO")
    private String commissionerNo;

    /**
     * 渠道的存储名按读取方(内部交叉验证)用 CHANNLE_LEVEL1..5
     */
    @Property("CHANNLE_LEVEL1")
    private String channelLevel1;

    @Property("CHANNLE_LEVEL2")
    private String channelLevel2;

    @Property("CHANNLE_LEVEL3")
    private String channelLevel3;

    @Property("CHANNLE_LEVEL4")
    private String channelLevel4;

    @Property("CHANNLE_LEVEL5")
    private String channelLevel5;

    /**
     * 存储名按读取方(内部交叉验证)用 IPADDRESS
     */
    @Property("IPADDRESS")
    private String ipAddress;

    /**
     * Queries must match the key GPS_LONGITGUE exactly as spelled. The value is text and needs
     * conversion before numeric use.
     */
    @Property("GPS_LONGITGUE")
    private String gpsLongitgue;

    @Property("GPS_LATITUDE")
    private String gpsLatitude;

    @Property("DEVICE_OS")
    private String deviceOs;

    @Property("DEVICE_ID")
    private String deviceId;

    /**
     * Kept separate from deviceId, and neither identifier is derived from the other here.
     */
    @Property("FINGER_PRINT_DEVICE_ID")
    private String fingerPrintDeviceId;

    @Property("SCREEN_STATUS")
    private String screenStatus;

    /**
     * PROVINCE and CITY hold location text as written, with no normalisation.
     */
    @Property("PROVINCE")
    private String province;

    @Property("CITY")
    private String city;

    /**
     * Getters return the field directly. A document lacking the key yields null.
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Setters store the value unchanged, so an empty string is kept rather than turned into null.
     */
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

    public String getXyRegisterTime() {
        return xyRegisterTime;
    }

    public void setXyRegisterTime(String xyRegisterTime) {
        this.xyRegisterTime = xyRegisterTime;
    }

    public String getAlipayAddress() {
        return alipayAddress;
    }

    public void setAlipayAddress(String alipayAddress) {
        this.alipayAddress = alipayAddress;
    }

    public String getPlatformApi() {
        return platformApi;
    }

    public void setPlatformApi(String platformApi) {
        this.platformApi = platformApi;
    }

    public String getRecommendUserId() {
        return recommendUserId;
    }

    public void setRecommendUserId(String recommendUserId) {
        this.recommendUserId = recommendUserId;
    }

    public String getInvitationType() {
        return invitationType;
    }

    public void setInvitationType(String invitationType) {
        this.invitationType = invitationType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFingerPrintDeviceId() {
        return fingerPrintDeviceId;
    }

    public void setFingerPrintDeviceId(String fingerPrintDeviceId) {
        this.fingerPrintDeviceId = fingerPrintDeviceId;
    }

    public String getScreenStatus() {
        return screenStatus;
    }

    public void setScreenStatus(String screenStatus) {
        this.screenStatus = screenStatus;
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
}
