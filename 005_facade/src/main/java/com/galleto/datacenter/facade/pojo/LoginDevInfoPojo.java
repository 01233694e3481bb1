/*
 * Snapshot of the device a user logged in from. It covers identifiers, network address,
 * coordinates, hardware and OS details, state flags, and creation and update times. Every field is
 * a plain property with a getter and setter, and nothing here derives, validates or normalises
 * values. Flags such as isRoot and isWptile, and readings such as electricity, are strings, so
 * whoever fills the object decides their encoding.
 */
package com.galleto.datacenter.facade.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户登录设备信息
 */


public class LoginDevInfoPojo implements Serializable{

	/**
	 * deviceId, imei and idfa are separate identifier slots; nothing here requires any of them or
	 * links one to another.
	 */
	private String deviceId;      //设备编号
	private String epiMac;        //设备mac地址
	private String epiIp;         //设备IP地址
	private String epiLongitude;  //设备经度
	private String epiLatitude;   //设备纬度
	private String epiBrand;      //设备品牌
	private String epiVersion;    //设备版本
	private String epiType;       //设备型号
	private String epIos;         //ios系统版本号
	private String isWptile;      //是否穿越过墙
	
	private String isRoot;        //是否ROOT
	/**
	 * A string, so no numeric range or unit is enforced for the battery level.
	 */
	private String electricity;   //设备电量
	private String chargeState;   //充电状态
	/**
	 * bootDate is a string while createTime and updateTime are Dates, so comparing the two kinds
	 * of time needs parsing first.
	 */
	private String bootDate;      //开机时间
	private String imei;
	private String idfa;
    
	/**
	 * Extra data in a single string; its structure is not interpreted here.
	 */
	private String expandData;
	
	/**
	 * createTime and updateTime are Date references stored and returned as they are, so a caller
	 * who changes a Date after setting it changes the value held here.
	 */
	private Date createTime;
	private Date updateTime;
	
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

	public String getIsRoot() {
		return isRoot;
	}

	public void setIsRoot(String isRoot) {
		this.isRoot = isRoot;
	}

	public String getElectricity() {
		return electricity;
	}

	public void setElectricity(String electricity) {
		this.electricity = electricity;
	}

	public String getChargeState() {
		return chargeState;
	}

	public void setChargeState(String chargeState) {
		this.chargeState = chargeState;
	}

	public String getBootDate() {
		return bootDate;
	}

	public void setBootDate(String bootDate) {
		this.bootDate = bootDate;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getEpiMac() {
		return epiMac;
	}

	public void setEpiMac(String epiMac) {
		this.epiMac = epiMac;
	}

	public String getEpiIp() {
		return epiIp;
	}

	public void setEpiIp(String epiIp) {
		this.epiIp = epiIp;
	}

	public String getEpiLongitude() {
		return epiLongitude;
	}

	public void setEpiLongitude(String epiLongitude) {
		this.epiLongitude = epiLongitude;
	}

	public String getEpiLatitude() {
		return epiLatitude;
	}

	public void setEpiLatitude(String epiLatitude) {
		this.epiLatitude = epiLatitude;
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

	public String getEpiType() {
		return epiType;
	}

	public void setEpiType(String epiType) {
		this.epiType = epiType;
	}

	public String getEpIos() {
		return epIos;
	}

	public void setEpIos(String epIos) {
		this.epIos = epIos;
	}

	public String getIsWptile() {
		return isWptile;
	}

	public void setIsWptile(String isWptile) {
		this.isWptile = isWptile;
	}
	

	public String getExpandData() {
		return expandData;
	}

	public void setExpandData(String expandData) {
		this.expandData = expandData;
	}

	public Date getCreateTime() {
		return createTime;
	}
	
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	
	public Date getUpdateTime() {
		return updateTime;
	}
	
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

}
