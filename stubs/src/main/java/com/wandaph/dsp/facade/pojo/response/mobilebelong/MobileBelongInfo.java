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

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
