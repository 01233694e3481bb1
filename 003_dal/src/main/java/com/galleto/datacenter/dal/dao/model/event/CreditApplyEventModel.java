/*
 * Maps one credit-application event to a document in the creditApply_event MongoDB collection
 * through Morphia. Each field is written under the key named in its @Property annotation, not
 * under its Java name. Every value is held as a String, including times and amounts, so the class
 * does no parsing or checking and readers must convert values themselves. Because
 * noClassnameStored is true, saved documents carry no Java class name, so moving or renaming the
 * class leaves stored documents readable.
 */
package com.galleto.datacenter.dal.dao.model.event;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 授信申请事件
 */
@Entity(value = "creditApply_event", noClassnameStored = true)
public class CreditApplyEventModel extends CommonEventModel {

    /**
     * Stored under CREDIT_APPLY_ID, the same key LoanApplyEventModel uses. Matching events across
     * the two collections therefore compares one key name.
     */
    @Property("CREDIT_APPLY_ID")
    private String creditApplyId;

    @Property("PRODUCT_ID")
    private String productId;

    /**
     * Status is free text, and no set of allowed values is enforced here.
     */
    @Property("APPLY_STATUS")
    private String applyStatus;

    /**
     * Start and end times are strings. A range query or sort on them compares characters, which
     * follows time order only if every writer uses one fixed-width format.
     */
    @Property("APPLY_START_TIME")
    private String applyStartTime;

    @Property("APPLY_END_TIME")
    private String applyEndTime;

    /**
     * The amount is text, so sorting on CREDIT_AMOUNT compares characters. For example, "900"
     * ranks above "1000" because '9' comes after '1'.
     */
    @Property("CREDIT_AMOUNT")
    private String creditAmount;

    @Property("MOBILE")
    private String mobile;

    @Property("RELATION_MOBILE")
    private String relationMobile;

    /**
     * Kept under T02_SALESMAN_NO_F, while RegisterEventModel maps a field of the same Java name to
     * COMMISSIONER_NO. A query must use each collection's own key.
     */
    @Property("T02_SALESMAN_NO_F")
    private String commissionerNo;

    @Property("HOUSEHOLD_PROVINCE")
    private String householdProvince;

    @Property("HOUSEHOLD_CITY")
    private String householdCity;

    @Property("HOUSEHOLD_ADDRESS")
    private String householdAddress;

    /**
     * Kept apart from householdAddress so the full and shortened forms are stored separately.
     * Nothing here derives one from the other.
     */
    @Property("HOUSEHOLD_ADDRESS_SIMPLE")
    private String householdAddressSimple;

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
     * Queries and indexes must match the key GPS_LONGITGUE exactly as spelled. Coordinates are
     * text, so numeric or geo filters need a conversion first.
     */
    @Property("GPS_LONGITGUE")
    private String gpsLongitgue;

    @Property("GPS_LATITUDE")
    private String gpsLatitude;

    @Property("DEVICE_OS")
    private String deviceOs;

    /**
     * Two device identifiers are kept under separate keys. Neither is derived from the other here.
     */
    @Property("DEVICE_ID")
    private String deviceId;

    @Property("FINGER_PRINT_DEVICE_ID")
    private String fingerPrintDeviceId;

    @Property("SCREEN_STATUS")
    private String screenStatus;

    /**
     * PROVINCE and CITY are different keys from HOUSEHOLD_PROVINCE and HOUSEHOLD_CITY, so one
     * document can hold different values in each pair.
     */
    @Property("PROVINCE")
    private String province;

    @Property("CITY")
    private String city;

    /**
     * Getters return the field as it stands. An event loaded from a document without this key
     * yields null.
     */
    public String getCreditApplyId() {
        return creditApplyId;
    }

    /**
     * Setters store the value unchanged with no validation. An empty string stays empty rather
     * than becoming null.
     */
    public void setCreditApplyId(String creditApplyId) {
        this.creditApplyId = creditApplyId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyStartTime() {
        return applyStartTime;
    }

    public void setApplyStartTime(String applyStartTime) {
        this.applyStartTime = applyStartTime;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRelationMobile() {
        return relationMobile;
    }

    public void setRelationMobile(String relationMobile) {
        this.relationMobile = relationMobile;
    }

    public String getCommissionerNo() {
        return commissionerNo;
    }

    public void setCommissionerNo(String commissionerNo) {
        this.commissionerNo = commissionerNo;
    }

    public String getHouseholdProvince() {
        return householdProvince;
    }

    public void setHouseholdProvince(String householdProvince) {
        this.householdProvince = householdProvince;
    }

    public String getHouseholdCity() {
        return householdCity;
    }

    public void setHouseholdCity(String householdCity) {
        this.householdCity = householdCity;
    }

    public String getHouseholdAddress() {
        return householdAddress;
    }

    public void setHouseholdAddress(String householdAddress) {
        this.householdAddress = householdAddress;
    }

    public String getHouseholdAddressSimple() {
        return householdAddressSimple;
    }

    public void setHouseholdAddressSimple(String householdAddressSimple) {
        this.householdAddressSimple = householdAddressSimple;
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
