/*
 * Carries a user-information event: location and device data, identity number, office phone, two
 * sets of contact-person details, company, email and addresses, the aliveBody fields, an insurance
 * policy block, a second repayment card and a platform code. Unlike the event POJOs that implement
 * EventSerializable, it declares no interface. It also declares no constructor, so every field
 * starts null and is filled through plain setters. No setter validates or converts its input and
 * no property depends on another, so the getters return exactly what was stored.
 */
package com.galleto.datacenter.facade.pojo;

public class UserInfoEventPojo {
    private String ipAddress;
    /**
     * Coordinates are Strings, so no numeric range or precision is checked; the accessors keep
     * this exact spelling.
     */
    private String gpsLongitgue;
    private String gpsLatitude;
    private String deviceOs;
    /**
     * The identity number and the phone, email and address fields are stored exactly as given,
     * with no format check or masking.
     */
    private String idNo;
    private String officeTel;
    /**
     * First contact: name, mobile and relation to the client. Nothing requires the three to be set
     * together, so any of them may be null while the others are filled.
     */
    private String relationName;
    private String relationMobile;
    private String clientRelation;

    /**
     * Second contact, a separate set of the same three values. It is not copied from or checked
     * against the first, so the same mobile number could appear in both.
     */
    private String relationNameSec;
    private String relationMobileSec;
    private String clientRelationSec;

    private String companyName;
    private String email;
    private String address;
    private String companyAddress;
    /**
     * aliveBody and aliveBodyTime are plain Strings. The time has no date type or pattern, so its
     * format is whatever the producer writes.
     */
    private String aliveBody;
    private String aliveBodyTime;
    private String province;
    private String city;
    /**
     * A device fingerprint id, kept independently of deviceId below; setting one never fills the
     * other.
     */
    private String fingerPrintDeviceId;

    private String deviceId;
    /**
     * Free text; no allowed set of screen status values is enforced.
     */
    private String screenStatus;

    /****************************保险信息**********************************/
    private String bddEffectDate;//保单生效日
    /**
     * Every insurance field is optional and independent, so the block may be only partly filled.
     * The effective date and pay term stay Strings, with no date or number parsing.
     */
    private String bddInsuranceCompanyName;//保险公司名称
    private String bddInsuranceType;//保险分类
    private String bddPayMethod;//保费缴费方式
    private String bddPayTerm;//保险期限
    /**
     * The only numeric field in the class, held as a Double wrapper; it may be null, and no sign
     * or scale check is applied.
     */
    private Double bddTermPayAmt;//每期缴费金额
    private String bddCurrentStatus;//服务进度
    /******************************************************************************/
    private String secondBankCardNo;//第二还款卡
    private String creditCode;//平台代码

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getSecondBankCardNo() {
        return secondBankCardNo;
    }

    public void setSecondBankCardNo(String secondBankCardNo) {
        this.secondBankCardNo = secondBankCardNo;
    }

    public String getBddEffectDate() {
        return bddEffectDate;
    }

    public void setBddEffectDate(String bddEffectDate) {
        this.bddEffectDate = bddEffectDate;
    }

    public String getBddInsuranceCompanyName() {
        return bddInsuranceCompanyName;
    }

    public void setBddInsuranceCompanyName(String bddInsuranceCompanyName) {
        this.bddInsuranceCompanyName = bddInsuranceCompanyName;
    }

    public String getBddInsuranceType() {
        return bddInsuranceType;
    }

    public void setBddInsuranceType(String bddInsuranceType) {
        this.bddInsuranceType = bddInsuranceType;
    }

    public String getBddPayMethod() {
        return bddPayMethod;
    }

    public void setBddPayMethod(String bddPayMethod) {
        this.bddPayMethod = bddPayMethod;
    }

    public String getBddPayTerm() {
        return bddPayTerm;
    }

    public void setBddPayTerm(String bddPayTerm) {
        this.bddPayTerm = bddPayTerm;
    }

    public Double getBddTermPayAmt() {
        return bddTermPayAmt;
    }

    public void setBddTermPayAmt(Double bddTermPayAmt) {
        this.bddTermPayAmt = bddTermPayAmt;
    }

    public String getBddCurrentStatus() {
        return bddCurrentStatus;
    }

    public void setBddCurrentStatus(String bddCurrentStatus) {
        this.bddCurrentStatus = bddCurrentStatus;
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

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getOfficeTel() {
        return officeTel;
    }

    public void setOfficeTel(String officeTel) {
        this.officeTel = officeTel;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getRelationMobile() {
        return relationMobile;
    }

    public void setRelationMobile(String relationMobile) {
        this.relationMobile = relationMobile;
    }

    public String getClientRelation() {
        return clientRelation;
    }

    public void setClientRelation(String clientRelation) {
        this.clientRelation = clientRelation;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getAliveBody() {
        return aliveBody;
    }

    public void setAliveBody(String aliveBody) {
        this.aliveBody = aliveBody;
    }

    public String getAliveBodyTime() {
        return aliveBodyTime;
    }

    public void setAliveBodyTime(String aliveBodyTime) {
        this.aliveBodyTime = aliveBodyTime;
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

    /**
     * The accessors for the second contact set sit at the end of the class, but they read and
     * write the fields declared alongside the first contact block.
     */
    public String getRelationNameSec() {
        return relationNameSec;
    }

    public void setRelationNameSec(String relationNameSec) {
        this.relationNameSec = relationNameSec;
    }

    public String getRelationMobileSec() {
        return relationMobileSec;
    }

    public void setRelationMobileSec(String relationMobileSec) {
        this.relationMobileSec = relationMobileSec;
    }

    public String getClientRelationSec() {
        return clientRelationSec;
    }

    public void setClientRelationSec(String clientRelationSec) {
        this.clientRelationSec = clientRelationSec;
    }
}
