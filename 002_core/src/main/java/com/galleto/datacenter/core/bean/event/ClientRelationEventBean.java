/*
 * Holds a client's relation contacts, the client's own contact and company details, the
 * bdd-prefixed policy values, a second bank card number and a credit code as plain fields on top
 * of BaseEventBean, each read and written only through its own getter and setter pair.
 */
package com.galleto.datacenter.core.bean.event;

/**
 * No constructor is declared, so an instance starts with every field null until a setter runs, and
 * none of the setters checks format, length or null, so whatever a caller passes is what the
 * getter later returns.
 */
public class ClientRelationEventBean  extends  BaseEventBean {

    /**
     * serialNo is only ever set from outside; nothing in this class generates it or checks it for
     * uniqueness.
     */
    private String serialNo;

    private String relationName;

    private String idNo;

    private String officeTel;

    private String relationMobile;

    private String clientRelation;

    /**
     * relationNameSec, relationMobileSec and clientRelationSec parallel relationName,
     * relationMobile and clientRelation but are stored independently, so one set can be filled
     * while the other stays null.
     */
    private String relationNameSec;

    private String relationMobileSec;

    private String clientRelationSec;

    private String companyName;

    private String email;

    private String address;

    private String companyAddress;

    /**
     * aliveBody and aliveBodyTime are both text, and aliveBodyTime is not a Date, so no parsing
     * happens here and its format is whatever the caller supplies.
     */
    private String aliveBody;

    private String aliveBodyTime;

    /**
     * The bdd-prefixed fields are all plain text except bddTermPayAmt, and the class keeps no link
     * between them, so setting one never clears or fills another.
     */
    private String bddEffectDate;

    private String bddInsuranceCompanyName;

    private String bddInsuranceType;

    private String bddPayMethod;

    private String bddPayTerm;

    /**
     * bddTermPayAmt is a boxed Double and can hold null, so unboxing it, as in double amt =
     * bean.getBddTermPayAmt(), throws NullPointerException when no amount was set; being binary
     * floating point, 0.1 + 0.2 gives 0.30000000000000004, so sums of such amounts need rounding
     * before exact comparison.
     */
    private Double bddTermPayAmt;

    private String bddCurrentStatus;

    /**
     * secondBankCardNo is a String, so leading zeros and spacing in a card number are kept exactly
     * as given.
     */
    private String secondBankCardNo;

    private String creditCode;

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

    /**
     * Stores the value as passed, including null; no rounding or sign check is applied, so a
     * negative amount is kept unchanged.
     */
    public void setBddTermPayAmt(Double bddTermPayAmt) {
        this.bddTermPayAmt = bddTermPayAmt;
    }

    public String getBddCurrentStatus() {
        return bddCurrentStatus;
    }

    public void setBddCurrentStatus(String bddCurrentStatus) {
        this.bddCurrentStatus = bddCurrentStatus;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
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
