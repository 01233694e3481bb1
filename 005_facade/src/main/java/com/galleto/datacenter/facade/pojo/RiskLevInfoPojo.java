/*
 * Bundles a user's fraud and credit risk levels with the credit event type and two address
 * strings, exposed through plain getters and setters. Unlike the event POJOs beside it, it
 * implements Serializable directly rather than EventSerializable.
 */
package com.galleto.datacenter.facade.pojo;

import com.galleto.datacenter.facade.enums.EnumCreditEventType;

import java.io.Serializable;

public class RiskLevInfoPojo implements Serializable {
    /**
     * The only typed field; it accepts only EnumCreditEventType constants or null.
     */
    private EnumCreditEventType eventType;

    private String userId;
    /**
     * Risk levels are free Strings. No ordering or allowed values are enforced, and the two levels
     * are set independently.
     */
    private String fraudRiskLevel;
    private String creditRiskLevel;
    private String ipAddress;
    private String mobileAddress;

    public EnumCreditEventType getEventType() {
        return eventType;
    }

    public void setEventType(EnumCreditEventType eventType) {
        this.eventType = eventType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFraudRiskLevel() {
        return fraudRiskLevel;
    }

    public void setFraudRiskLevel(String fraudRiskLevel) {
        this.fraudRiskLevel = fraudRiskLevel;
    }

    public String getCreditRiskLevel() {
        return creditRiskLevel;
    }

    public void setCreditRiskLevel(String creditRiskLevel) {
        this.creditRiskLevel = creditRiskLevel;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getMobileAddress() {
        return mobileAddress;
    }

    public void setMobileAddress(String mobileAddress) {
        this.mobileAddress = mobileAddress;
    }
}
