/*
 * Holds up to ten identity, contact and device attributes of one user as plain strings. It has
 * only getters and setters with no checks or defaults, so any field may be null or in any format.
 * The caller decides which fields to fill and how each is written.
 */
package com.galleto.datacenter.dal.integration.integration.ref.zmxy;

import java.io.Serializable;

/**
 * 芝麻反欺诈查询的用户信息
 */
public class UserParam implements Serializable {

    /**
     * An explicit id keeps deserialization from depending on a default id computed from the class
     * shape; it must be changed by hand when a field change breaks compatibility with stored
     * forms.
     */
    private static final long serialVersionUID = 1L;

    /** 身份证号 */
    private String certNo;

    /** 姓名 */
    private String name;

    /** 手机号 */
    private String mobile;

    /** 邮箱 */
    private String email;

    /** 银行卡号 */
    private String bankCard;

    /** 地址 */
    private String address;

    /** IP */
    private String ip;

    /** MAC地址 */
    private String mac;

    /** WIFI MAC地址 */
    private String wifimac;

    /** IMEI */
    private String imei;

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getWifimac() {
        return wifimac;
    }

    public void setWifimac(String wifimac) {
        this.wifimac = wifimac;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
