/*
 * Maps one device and environment snapshot for a user in dev_info: hardware and OS details,
 * network address, location, phone state, several device and SIM identifiers, Wi-Fi details and a
 * free-form extension string. Every device value is a String, even battery level, boot time and
 * location, so numeric or date use needs parsing by the reader. Some stored names carry a T05_
 * prefix and some do not, and the Java field names drop it. Queries must therefore use the
 * annotation value, not the field name.
 */
package com.galleto.datacenter.dal.dao.model;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 设备环境信息, 内部交叉验证(M17/DeviceInfo)按 T05_* 等存储名读取
 */
@Entity(value = "dev_info", noClassnameStored = true)
public class DevInfoModel extends CommonKey {

    /**
     * USER_ID and DEVICE_ID are independent strings. No uniqueness over them is declared, so one
     * user can have several records.
     */
    @Property("USER_ID")
    private String userId;

    @Property("DEVICE_ID")
    private String deviceId;

    /**
     * The Java name drops the T05_ prefix, so field epiMac is stored as T05_EPI_MAC.
     */
    @Property("T05_EPI_MAC")
    private String epiMac;

    @Property("T05_EPI_IP")
    private String epiIp;

    /**
     * Field epIos, with accessors getEpIos and setEpIos, is stored under T05_EPI_OS. Code that
     * binds by bean property must use the name epIos as it stands.
     */
    @Property("T05_EPI_OS")
    private String epIos;

    @Property("T05_EPI_BRAND")
    private String epiBrand;

    @Property("T05_EPI_TYPE")
    private String epiType;

    @Property("T05_EPI_VERSION")
    private String epiVersion;

    /**
     * Longitude and latitude have no prefix and no range check. Parse them before comparing, for
     * example "121.47" to the double 121.47.
     */
    @Property("EPI_LONGITUDE")
    private String epiLongitude;

    @Property("EPI_LATITUDE")
    private String epiLatitude;

    /**
     * EPI_MOBILE has no T05_ prefix, unlike most of the EPI fields above.
     */
    @Property("EPI_MOBILE")
    private String epiMobile;

    @Property("IS_WPTILE")
    private String isWptile;

    /**
     * The root flag is a String, not a Boolean, so the literal values it holds depend on the
     * writers.
     */
    @Property("T05_ENV_PHONE_INFO_ISROOT")
    private String isRoot;

    /**
     * Battery level and charge state are strings, and no unit or range is enforced on them.
     */
    @Property("T05_ENV_PHONE_INFO_ELECTRICITY")
    private String electricity;

    @Property("T05_ENV_PHONE_INFO_CHARGESTATE")
    private String chargeState;

    /**
     * The boot date is a String, unlike the Date-typed CREATE_TIME, so date arithmetic on it needs
     * parsing first.
     */
    @Property("T05_ENV_PHONE_INFO_BOOT_DATE")
    private String bootDate;

    @Property("T05_ENV_IDFV")
    private String idfv;

    /**
     * IMEI through IMSI use bare stored names with no prefix, and none of them is validated or
     * normalised on set.
     */
    @Property("IMEI")
    private String imei;

    @Property("IDFA")
    private String idfa;

    @Property("MEID")
    private String meid;

    @Property("ICCID")
    private String iccid;

    @Property("IMSI")
    private String imsi;

    /**
     * The Wi-Fi MAC and name are also unprefixed, unchecked strings.
     */
    @Property("WIFI_MAC")
    private String wifiMac;

    @Property("WIFI_NAME")
    private String wifiName;

    /**
     * EXPAND_DATA is an opaque string that this class never parses.
     */
    @Property("EXPAND_DATA")
    private String expandData;

    /**
     * The record time stamps are Date values set by callers; nothing here updates them
     * automatically.
     */
    @Property("CREATE_TIME")
    private Date createTime;

    @Property("UPDATE_TIME")
    private Date updateTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getEpIos() {
        return epIos;
    }

    public void setEpIos(String epIos) {
        this.epIos = epIos;
    }

    public String getEpiBrand() {
        return epiBrand;
    }

    public void setEpiBrand(String epiBrand) {
        this.epiBrand = epiBrand;
    }

    public String getEpiType() {
        return epiType;
    }

    public void setEpiType(String epiType) {
        this.epiType = epiType;
    }

    public String getEpiVersion() {
        return epiVersion;
    }

    public void setEpiVersion(String epiVersion) {
        this.epiVersion = epiVersion;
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

    public String getEpiMobile() {
        return epiMobile;
    }

    public void setEpiMobile(String epiMobile) {
        this.epiMobile = epiMobile;
    }

    public String getIsWptile() {
        return isWptile;
    }

    public void setIsWptile(String isWptile) {
        this.isWptile = isWptile;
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

    public String getIdfv() {
        return idfv;
    }

    public void setIdfv(String idfv) {
        this.idfv = idfv;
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

    public String getMeid() {
        return meid;
    }

    public void setMeid(String meid) {
        this.meid = meid;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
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
