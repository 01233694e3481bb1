/*
 * Carries one device snapshot reported for a user as a serializable bean. It holds network
 * addresses, coordinates, hardware and OS details, battery and boot state, and handset and SIM
 * identifiers. Every field is a String with a plain getter and setter, so nothing is parsed,
 * range-checked or validated here. Coordinates, battery level and boot date travel as text, and
 * any conversion is left to whoever reads them. No field is required by this class itself, and all
 * start as null.
 */
package com.galleto.datacenter.facade.request;

import java.io.Serializable;

/**
 * Implements Serializable so instances can cross the facade boundary. The serial form depends on
 * field names and types, so renaming or retyping a field changes what existing senders and
 * receivers can read.
 */
public class AddDevInfoRequest implements Serializable{
    private String deviceId;
    private String epiMac;
    private String epiIp;
    /**
     * Longitude and latitude are separate strings, so a caller must set both for a usable
     * position; nothing here checks that they are paired or numeric.
     */
    private String epiLongitude;
    private String epiLatitude;
    private String epiBrand;
    private String epiVersion;
    private String epiType;
    private String epIos;
    /**
     * isWptile and isRoot hold flags as text rather than booleans, so the encoding the sender
     * chooses passes through unchanged and readers must compare strings.
     */
    private String isWptile;
    private String isRoot;
    private String electricity;
    private String chargeState;
    private String bootDate;
    /**
     * The handset and SIM identifiers below are independent optional strings; none is checked
     * against another or for format.
     */
    private String imei;
    private String idfa;
    /**
     * expandData is a free-form string for extra data without a dedicated field; its format is set
     * by the caller.
     */
    private String expandData;
    private String idfv;
    private String userId;
    /**
     * wifiMac and wifiName describe the connected network and are separate from epiMac and epiIp;
     * any of them may be null.
     */
    private String wifiMac;
    private String wifiName;
    private String meid;
    private String iccid;
    private String imsi;
    private String epiMobile;


    /**
     * Getters return the stored value as is and setters overwrite without checks, so passing null
     * clears a field.
     */
    public String getEpiMobile() {
        return epiMobile;
    }

    public void setEpiMobile(String epiMobile) {
        this.epiMobile = epiMobile;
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

    public String getIsWptile() {
        return isWptile;
    }

    public void setIsWptile(String isWptile) {
        this.isWptile = isWptile;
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

    public String getExpandData() {
        return expandData;
    }

    public void setExpandData(String expandData) {
        this.expandData = expandData;
    }

    public String getIdfv() {
        return idfv;
    }

    public void setIdfv(String idfv) {
        this.idfv = idfv;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
}
