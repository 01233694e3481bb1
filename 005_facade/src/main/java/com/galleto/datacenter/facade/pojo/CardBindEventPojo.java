/*
 * Payload for a card binding event. It implements the EventSerializable marker, so it can be
 * handled together with the other event objects. Network, location, device and card details are
 * all plain strings with getters and setters, and nothing is parsed or checked. The bind time and
 * the bind success time are also strings, so their format is whatever the producer writes.
 */
package com.galleto.datacenter.facade.pojo;

/**
 * @desc 绑卡事件;
 */


public class CardBindEventPojo implements EventSerializable {
	
	private String screenStatus; //屏幕唤醒状态
	private String ipAddress; //请求ip
	private String gpsLongitgue; //gps经度
	private String gpsLatitude; //gps纬度
	private String deviceOs; //设备系统类型
	/**
	 * Kept as a string, so leading zeros and long digit runs are preserved exactly as given.
	 */
	private String cardNo; //银行卡号
	/**
	 * Both bind times are strings, so ordering them by comparison works only if the producer uses
	 * a format that sorts correctly.
	 */
	private String bindTime; //绑卡时间
	private String bindSuccessTime;//绑卡成功时间
	private String branchName; //绑卡分行名称
	private String relationMobile; //预留手机号
	/**
	 * Province and city are separate fields here, whereas the application event payload uses a
	 * single applyCity.
	 */
	private String province; //申请地省份
	private String city;	//申请地城市
	/**
	 * Held separately from deviceId, and no rule here links the two identifiers.
	 */
	private String fingerPrintDeviceId; //同盾的指纹设备号
	private String deviceId; //设备编号
	/**
	 * Free text; no enum limits its values.
	 */
	private String cardType; //卡类型
	
	
	
	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public String getScreenStatus() {
		return screenStatus;
	}
	public void setScreenStatus(String screenStatus) {
		this.screenStatus = screenStatus;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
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
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getBindTime() {
		return bindTime;
	}
	public void setBindTime(String bindTime) {
		this.bindTime = bindTime;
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
	
	public String getBindSuccessTime() {
		return bindSuccessTime;
	}
	public void setBindSuccessTime(String bindSuccessTime) {
		this.bindSuccessTime = bindSuccessTime;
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
	public String getFingerPrintDeviceId() {
		return fingerPrintDeviceId;
	}
	public void setFingerPrintDeviceId(String fingerPrintDeviceId) {
		this.fingerPrintDeviceId = fingerPrintDeviceId;
	}
}
