/*
 * Morphia maps each instance to one document in cardBind_event. The user id and the create and
 * update times come from CommonEventModel. This class adds the card details, the bind times, and
 * the device and location context captured with the event. Because noClassnameStored is set,
 * documents hold no class name and load as the class a query asks for. Accessors store and return
 * values unchanged.
 */
package com.galleto.datacenter.dal.dao.model.event;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 绑卡事件
 */
@Entity(value = "cardBind_event", noClassnameStored = true)
public class CardBindEventModel extends CommonEventModel {

    @Property("CARD_NO")
    private String cardNo;

    @Property("CARD_TYPE")
    private String cardType;

    /**
     * Both bind times are strings, unlike the inherited Date fields. Sorting or range queries on
     * them compare text, which orders correctly only if every writer uses one fixed-width format.
     */
    @Property("BIND_TIME")
    private String bindTime;

    @Property("BIND_SUCCESS_TIME")
    private String bindSuccessTime;

    @Property("BRANCH_NAME")
    private String branchName;

    /**
     * A contact mobile is kept as free text, with no format check in this class.
     */
    @Property("RELATION_MOBILE")
    private String relationMobile;

    /**
     * 存储名按读取方(内部交叉验证)用 IPADDRESS
     */
    @Property("IPADDRESS")
    private String ipAddress;

    /**
     * Coordinates are stored as strings under GPS_LONGITGUE and GPS_LATITUDE. Any distance check
     * must parse them first, and the stored key spelling must stay as it is for existing documents
     * to keep mapping.
     */
    @Property("GPS_LONGITGUE")
    private String gpsLongitgue;

    @Property("GPS_LATITUDE")
    private String gpsLatitude;

    @Property("DEVICE_OS")
    private String deviceOs;

    /**
     * deviceId and fingerPrintDeviceId are independent fields; nothing here derives one from the
     * other.
     */
    @Property("DEVICE_ID")
    private String deviceId;

    @Property("FINGER_PRINT_DEVICE_ID")
    private String fingerPrintDeviceId;

    @Property("SCREEN_STATUS")
    private String screenStatus;

    /**
     * Province and city are plain strings stored alongside the coordinates. Nothing here checks
     * that they agree with the GPS values.
     */
    @Property("PROVINCE")
    private String province;

    @Property("CITY")
    private String city;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getBindSuccessTime() {
        return bindSuccessTime;
    }

    public void setBindSuccessTime(String bindSuccessTime) {
        this.bindSuccessTime = bindSuccessTime;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getRelationMobile() {
        return relationMobile;
    }

    public void setRelationMobile(String relationMobile) {
        this.relationMobile = relationMobile;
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
