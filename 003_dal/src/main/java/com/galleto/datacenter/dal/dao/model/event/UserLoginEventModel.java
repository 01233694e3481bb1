/*
 * Maps a user-login event to the userLogin_event collection through Morphia. It stores the phone
 * number, the login time and outcome, and the device and location details as strings under their
 * @Property keys. The device and location keys match those in the registration and application
 * events, so the same key can be queried in each collection.
 */
package com.galleto.datacenter.dal.dao.model.event;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 用户登录事件
 */
@Entity(value = "userLogin_event", noClassnameStored = true)
public class UserLoginEventModel extends CommonEventModel {

    /**
     * Uses the MOBILE key like the application events. RegisterEventModel stores the phone under
     * TELEPHONE instead.
     */
    @Property("MOBILE")
    private String mobile;

    /**
     * The login time is text, so ordering follows character order and matches time order only with
     * one fixed-width format.
     */
    @Property("LOGIN_TIME")
    private String loginTime;

    /**
     * The outcome is a String under LOGIN_SUCCESS, a different key from RegisterEventModel's
     * IS_SUCCESS. Queries must match the exact text written.
     */
    @Property("LOGIN_SUCCESS")
    private String loginSuccess;

    /**
     * 存储名按读取方(内部交叉验证)用 IPADDRESS
     */
    @Property("IPADDRESS")
    private String ipAddress;

    /**
     * Queries must match the key GPS_LONGITGUE exactly as spelled. The value needs conversion
     * before any numeric comparison.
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
     * Stored apart from deviceId, and neither identifier is filled from the other here.
     */
    @Property("FINGER_PRINT_DEVICE_ID")
    private String fingerPrintDeviceId;

    @Property("SCREEN_STATUS")
    private String screenStatus;

    /**
     * PROVINCE and CITY are stored as written, with no normalisation or lookup.
     */
    @Property("PROVINCE")
    private String province;

    @Property("CITY")
    private String city;

    /**
     * Getters return the stored field directly. A document without the key yields null.
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * Setters assign the value unchanged, with no validation or trimming.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getLoginSuccess() {
        return loginSuccess;
    }

    public void setLoginSuccess(String loginSuccess) {
        this.loginSuccess = loginSuccess;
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
