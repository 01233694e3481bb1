package com.wandaph.dsp.facade.pojo.response.mobilebelong;

import java.io.Serializable;

/**
 * Stand-in for the mobile number belonging answer (per 7-digit prefix) of the platform's data
 * service (dsp); called members only.
 */
public class MobileBelongInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mobilePrefix;

    private String province;

    private String city;

    public String getMobilePrefix() {
        return mobilePrefix;
    }

    public void setMobilePrefix(String mobilePrefix) {
        this.mobilePrefix = mobilePrefix;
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
