/*
 * Extends EventPojo with the device and request context of an event: IP address, GPS coordinates,
 * OS type, device id, Tongdun fingerprint device id and screen state. All are stored as strings,
 * including the coordinates, and none are checked.
 */
package com.galleto.datacenter.facade.pojo;

/**
 * 带设备信息的事件基类
 */
public class DevEventPojo extends EventPojo {

    /**
     * The subclass declares its own version; the base class's fields are serialized along with
     * these because EventPojo is itself Serializable.
     */
    private static final long serialVersionUID = 1L;

    private String ipAddress; //请求ip

    /**
     * The coordinates are plain strings, so no numeric format or range is enforced here.
     */
    private String gpsLongitgue; //gps经度

    private String gpsLatitude; //gps纬度

    private String deviceOs; //设备系统类型

    private String deviceId; //设备编号

    private String fingerPrintDeviceId; //同盾的指纹设备号

    private String screenStatus; //屏幕唤醒状态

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
}
