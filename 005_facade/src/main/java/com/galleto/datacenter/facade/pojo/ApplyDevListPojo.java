/*
 * Serializable carrier for the device and location details of a credit application event. It has
 * plain getters and setters and no validation. Coordinates and device identifiers are kept as
 * strings, the event type as an EnumCreditEventType and the application time as a Date. No field
 * is required, and every value stays null until it is set.
 */
package com.galleto.datacenter.facade.pojo;

import com.galleto.datacenter.facade.enums.EnumCreditEventType;

import java.io.Serializable;
import java.util.Date;

/**
 * @desc 进件申请事件;
 */



public class ApplyDevListPojo implements Serializable {
	
	private String devInfo; //设备信息
	private String applyId; //申请id
	/**
	 * This enum is serialized with the object, so EnumCreditEventType must be on the classpath of
	 * whichever side deserializes it.
	 */
	private EnumCreditEventType type; //事件类型
	/**
	 * The setter stores the Date reference as given, so a caller who changes that Date afterwards
	 * also changes the value held here.
	 */
	private Date applyTime; //申请时间
	private String ipAddress; //ip地址
	/**
	 * Longitude and latitude are plain strings, so no numeric range or format is checked.
	 */
	private String gpsLongitgue; //gps经度
	private String gpsLatitude; //gps纬度
	private String deviceOs; //设备系统类型
	private String deviceId; //设备编号
	private String applyCity; //申请地
	
	/**
	 * Device model, brand and version are held in these three separate fields, apart from deviceOs
	 * and deviceId.
	 */
	private String epiType;//设备型号
	private String epiBrand;//设备品牌
	private String epiVersion;//设备版本
	
	
	public String getEpiType() {
		return epiType;
	}
	public void setEpiType(String epiType) {
		this.epiType = epiType;
	}
	public String getEpiBrand() {
		return epiBrand;
	}
	public void setEpiBrand(String epiBrand) {
		this.epiBrand = epiBrand;
	}
	public String getEpiVersion() {
		return epiVersion;
	}
	public void setEpiVersion(String epiVersion) {
		this.epiVersion = epiVersion;
	}
	public String getApplyCity() {
		return applyCity;
	}
	public void setApplyCity(String applyCity) {
		this.applyCity = applyCity;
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
	public String getDevInfo() {
		return devInfo;
	}
	public void setDevInfo(String devInfo) {
		this.devInfo = devInfo;
	}
	
	public String getApplyId() {
		return applyId;
	}
	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}
	
	public EnumCreditEventType getType() {
		return type;
	}
	public void setType(EnumCreditEventType type) {
		this.type = type;
	}
	public Date getApplyTime() {
		return applyTime;
	}
	public void setApplyTime(Date applyTime) {
		this.applyTime = applyTime;
	}
}
