/*
 * Morphia maps each instance to one document in clientRelation_event. It adds to the inherited
 * user id and timestamps: the identity number, up to two contact sets, work and home contact
 * details, a liveness result, a block of BDD_ prefixed fields, a second bank card, a credit code,
 * a text creation time, and the same device and location block used by CardBindEventModel.
 * noClassnameStored keeps class names out of the documents. Every accessor only stores or returns
 * its field, so formats and consistency rest entirely with the code that builds the event.
 */
package com.galleto.datacenter.dal.dao.model.event;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 客户联系人(用户信息)事件
 */
@Entity(value = "clientRelation_event", noClassnameStored = true)
public class ClientRelationEventModel extends CommonEventModel {

    @Property("ID_NO")
    private String idNo;

    /**
     * relationName, relationMobile and clientRelation form the first contact set, and the _SEC
     * fields repeat that set. The document has exactly two slots, so a third contact has nowhere
     * to go without new fields.
     */
    @Property("RELATION_NAME")
    private String relationName;

    @Property("RELATION_MOBILE")
    private String relationMobile;

    @Property("CLIENT_RELATION")
    private String clientRelation;

    /**
     * The second set is independent of the first. Nothing here stops both sets from holding the
     * same person or number.
     */
    @Property("RELATION_NAME_SEC")
    private String relationNameSec;

    @Property("RELATION_MOBILE_SEC")
    private String relationMobileSec;

    @Property("CLIENT_RELATION_SEC")
    private String clientRelationSec;

    /**
     * Office phone, company name, company address, email and address are free text, with no format
     * or length checks in this class.
     */
    @Property("OFFICE_TEL")
    private String officeTel;

    @Property("COMPANY_NAME")
    private String companyName;

    @Property("COMPANY_ADDRESS")
    private String companyAddress;

    @Property("EMAIL")
    private String email;

    @Property("ADDRESS")
    private String address;

    /**
     * Both the liveness result and its time are strings. Comparing aliveBodyTime with the Date
     * fields requires parsing it, and string ordering only works if every writer uses one
     * fixed-width format.
     */
    @Property("ALIVE_BODY")
    private String aliveBody;

    @Property("ALIVE_BODY_TIME")
    private String aliveBodyTime;

    /**
     * The BDD_ fields form one group and are stored as received. The effect date, pay method, pay
     * term and status are strings, so any date or term arithmetic needs parsing first.
     */
    @Property("BDD_EFFECT_DATE")
    private String bddEffectDate;

    @Property("BDD_INSURANCE_COMPANY_NAME")
    private String bddInsuranceCompanyName;

    @Property("BDD_INSURANCE_TYPE")
    private String bddInsuranceType;

    @Property("BDD_PAY_METHOD")
    private String bddPayMethod;

    @Property("BDD_PAY_TERM")
    private String bddPayTerm;

    /**
     * A boxed Double, so it is null when unset and unboxing it unchecked throws. Because it is
     * binary floating point, sums can drift: 0.1 + 0.2 gives 0.30000000000000004, not 0.3.
     */
    @Property("BDD_TERM_PAY_AMT")
    private Double bddTermPayAmt;

    @Property("BDD_CURRENT_STATUS")
    private String bddCurrentStatus;

    /**
     * Stored as plain text next to the other identifiers, with no format check.
     */
    @Property("SECOND_BANK_CARD_NO")
    private String secondBankCardNo;

    @Property("CREDIT_CODE")
    private String creditCode;

    /**
     * A String copy of a creation time, kept beside the inherited CREATE_TIME Date. Nothing here
     * keeps the two in step, so they can disagree if only one is set.
     */
    @Property("CREATE_TIME_STR")
    private String createTimeStr;

    /**
     * 存储名按读取方(内部交叉验证)用 IPADDRESS
     */
    @Property("IPADDRESS")
    private String ipAddress;

    /**
     * The device and location block uses the same stored keys as CardBindEventModel
     * (GPS_LONGITGUE, GPS_LATITUDE, DEVICE_OS, DEVICE_ID, FINGER_PRINT_DEVICE_ID, SCREEN_STATUS,
     * PROVINCE, CITY). A query on those keys therefore reads the same way in both collections.
     */
    @Property("GPS_LONGITGUE")
    private String gpsLongitgue;

    @Property("GPS_LATITUDE")
    private String gpsLatitude;

    @Property("DEVICE_OS")
    private String deviceOs;

    @Property("DEVICE_ID")
    private String deviceId;

    @Property("FINGER_PRINT_DEVICE_ID")
    private String fingerPrintDeviceId;

    @Property("SCREEN_STATUS")
    private String screenStatus;

    @Property("PROVINCE")
    private String province;

    @Property("CITY")
    private String city;

    /**
     * Accessors return and assign fields directly, with no trimming, masking or validation.
     */
    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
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

    public String getOfficeTel() {
        return officeTel;
    }

    public void setOfficeTel(String officeTel) {
        this.officeTel = officeTel;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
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

    public String getSecondBankCardNo() {
        return secondBankCardNo;
    }

    public void setSecondBankCardNo(String secondBankCardNo) {
        this.secondBankCardNo = secondBankCardNo;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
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
