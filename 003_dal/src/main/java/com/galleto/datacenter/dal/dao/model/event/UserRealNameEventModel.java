/*
 * Maps a real-name verification event to the user_info_event collection through Morphia, holding
 * identity, contact, household and residence address, ID image, network and device fields on top
 * of CommonEventModel. Each stored key comes from its @Property value, not the Java field name, so
 * queries against the collection must use those keys.
 */
package com.galleto.datacenter.dal.dao.model.event;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 用户实名事件
 */
@Entity(value = "user_info_event", noClassnameStored = true)
public class UserRealNameEventModel extends CommonEventModel {

    /**
     * Every field here is a String, so values such as sex or GPS coordinates are stored exactly as
     * supplied, with no type or format check.
     */
    @Property("ID_NO")
    private String idNo;

    /**
     * 存储名按读取方用 USERNAME
     */
    @Property("USERNAME")
    private String userName;

    @Property("MOBILE")
    private String mobile;

    @Property("SEX")
    private String sex;

    /**
     * The household address is split into province, city and free-text address, while residence is
     * recorded only as a province.
     */
    @Property("HOUSEHOLD_PROVINCE")
    private String householdProvince;

    @Property("HOUSEHOLD_CITY")
    private String householdCity;

    @Property("HOUSEHOLD_ADDRESS")
    private String householdAddress;

    /**
     * 存储名按读取方(AntifraudVars)用 RESIDENTP_ROVINCE
     */
    @Property("RESIDENTP_ROVINCE")
    private String residentProvince;

    @Property("ID_IMG_REVERSE_URL")
    private String idImgReverseUrl;

    /**
     * 存储名按读取方(内部交叉验证)用 IPADDRESS
     */
    @Property("IPADDRESS")
    private String ipAddress;

    /**
     * The stored key GPS_LONGITGUE is spelled the same way as the field. Changing the key would
     * stop existing documents from mapping onto this field.
     */
    @Property("GPS_LONGITGUE")
    private String gpsLongitgue;

    @Property("GPS_LATITUDE")
    private String gpsLatitude;

    @Property("DEVICE_ID")
    private String deviceId;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public String getResidentProvince() {
        return residentProvince;
    }

    public void setResidentProvince(String residentProvince) {
        this.residentProvince = residentProvince;
    }

    public String getIdImgReverseUrl() {
        return idImgReverseUrl;
    }

    public void setIdImgReverseUrl(String idImgReverseUrl) {
        this.idImgReverseUrl = idImgReverseUrl;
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
