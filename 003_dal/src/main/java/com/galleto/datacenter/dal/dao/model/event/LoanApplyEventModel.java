/*
 * Maps one withdrawal-application event to a document in the loanApply_event collection through
 * Morphia, with each field stored under its @Property key. LOAN_APPLY_ID identifies the
 * application. CREDIT_APPLY_ID uses the same key as the credit-application events, so a withdrawal
 * can be paired with its credit application by value. All fields are Strings, so times, flags and
 * the embedded JSON are stored as plain text without parsing. With noClassnameStored set,
 * documents carry no Java class name.
 */
package com.galleto.datacenter.dal.dao.model.event;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 提现申请事件
 */
@Entity(value = "loanApply_event", noClassnameStored = true)
public class LoanApplyEventModel extends CommonEventModel {

    /**
     * Identifier of this application. Nothing in this class makes it unique across documents.
     */
    @Property("LOAN_APPLY_ID")
    private String loanApplyId;

    /**
     * Holds the same kind of value under the same key as CreditApplyEventModel's creditApplyId.
     * Pairing a withdrawal with its credit application compares these two strings.
     */
    @Property("CREDIT_APPLY_ID")
    private String creditApplyId;

    /**
     * Submit and check times are text. Ordering them compares characters, which matches time order
     * only when all writers use one fixed-width format.
     */
    @Property("SUBMIT_TIME")
    private String submitTime;

    @Property("CHECK_TIME")
    private String checkTime;

    @Property("APPLY_STATUS")
    private String applyStatus;

    /**
     * The reject code is plain text with no allowed list here. It stays null on documents that
     * lack the key.
     */
    @Property("REJECT_CODE")
    private String rejectCode;

    @Property("PRODUCT_ID")
    private String productId;

    @Property("BORROW_USAGE")
    private String borrowUsage;

    /**
     * Holds a JSON value as a single string. MongoDB sees only one text value, so ordinary field
     * queries cannot filter on its inner fields without parsing it first.
     */
    @Property("MARKET_VAR_JSONSTR")
    private String marketVarJsonstr;

    /**
     * PLATFORM_API is the same key RegisterEventModel uses, so both collections store this value
     * under one name.
     */
    @Property("PLATFORM_API")
    private String platformApi;

    @Property("MOBILE")
    private String mobile;

    /**
     * IMEI and IDFA are separate optional keys. An event may carry either, both or neither, since
     * nothing here requires one.
     */
    @Property("IMEI")
    private String imei;

    @Property("IDFA")
    private String idfa;

    /**
     * The Wi-Fi MAC and name are stored as given, with no change of case or separators. Two
     * spellings of the same address therefore compare unequal in queries.
     */
    @Property("WIFI_MAC")
    private String wifiMac;

    @Property("WIFI_NAME")
    private String wifiName;

    /**
     * The household fields use the same keys as in CreditApplyEventModel, so queries on them read
     * the same in both collections.
     */
    @Property("HOUSEHOLD_PROVINCE")
    private String householdProvince;

    @Property("HOUSEHOLD_CITY")
    private String householdCity;

    @Property("HOUSEHOLD_ADDRESS")
    private String householdAddress;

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
     * Queries must match the key GPS_LONGITGUE exactly as spelled. The coordinate is text and
     * needs conversion before any numeric comparison.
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
     * Kept apart from deviceId under its own key. Neither value is filled from the other here.
     */
    @Property("FINGER_PRINT_DEVICE_ID")
    private String fingerPrintDeviceId;

    @Property("SCREEN_STATUS")
    private String screenStatus;

    /**
     * PROVINCE and CITY are separate from the household keys above, so both pairs can differ on
     * one event.
     */
    @Property("PROVINCE")
    private String province;

    @Property("CITY")
    private String city;

    /**
     * Getters return the stored field directly. A document without the key yields null.
     */
    public String getLoanApplyId() {
        return loanApplyId;
    }

    /**
     * Setters assign the value as given, with no trimming, copying or validation.
     */
    public void setLoanApplyId(String loanApplyId) {
        this.loanApplyId = loanApplyId;
    }

    public String getCreditApplyId() {
        return creditApplyId;
    }

    public void setCreditApplyId(String creditApplyId) {
        this.creditApplyId = creditApplyId;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getRejectCode() {
        return rejectCode;
    }

    public void setRejectCode(String rejectCode) {
        this.rejectCode = rejectCode;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getBorrowUsage() {
        return borrowUsage;
    }

    public void setBorrowUsage(String borrowUsage) {
        this.borrowUsage = borrowUsage;
    }

    public String getMarketVarJsonstr() {
        return marketVarJsonstr;
    }

    public void setMarketVarJsonstr(String marketVarJsonstr) {
        this.marketVarJsonstr = marketVarJsonstr;
    }

    public String getPlatformApi() {
        return platformApi;
    }

    public void setPlatformApi(String platformApi) {
        this.platformApi = platformApi;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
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
