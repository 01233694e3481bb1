/*
 * Abstract serializable base for the event beans, so every event carries its id, tenant, user,
 * request IP, GPS position, device details and location. It holds plain state with accessors and
 * cannot be instantiated on its own; each subclass adds the fields of its own event.
 */
package com.galleto.datacenter.core.bean.event;

import java.io.Serializable;

/**
 * 事件bean的基类: 事件编号、租户、用户与发生事件的设备信息
 */
public abstract class BaseEventBean implements Serializable {

    /**
     * Declared here only; the event subclasses shown declare none, so the JVM computes theirs from
     * each subclass's shape, and it changes whenever their fields change.
     */
    private static final long serialVersionUID = 1L;

    private String mid; //事件编号
    private String tenantId; //租户编号
    private String userId; //用户编号
    private String ipAddress; //请求ip
    /**
     * Spelled gpsLongitgue; property-name copying matches only another property with this exact
     * spelling. Coordinates are strings, so no numeric range such as -180 to 180 is checked here.
     */
    private String gpsLongitgue; //gps经度
    private String gpsLatitude; //gps纬度
    private String deviceOs; //设备系统类型
    private String deviceId; //设备编号
    private String fingerPrintDeviceId; //同盾的指纹设备号
    private String screenStatus; //屏幕唤醒状态
    private String province; //申请地省份
    private String city; //申请地城市

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
