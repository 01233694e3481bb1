/*
 * Request body for SComni011 that names one person through name, idCard and idCardSuffix, plus the
 * codes encryptType and idType. All are Strings that callers set with no checks; the code values
 * follow the field comments.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean;

/**
 * SComni011
 *
 */
public class SComni011RequestBody {
    private String encryptType;  //0	非加密
    private String name;
    private String idType; //01	身份证
    private String idCard;
    /**
     * Held apart from idCard, and nothing here keeps the two consistent.
     */
    private String idCardSuffix;

    public String getIdCardSuffix() {
        return idCardSuffix;
    }

    public void setIdCardSuffix(String idCardSuffix) {
        this.idCardSuffix = idCardSuffix;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
