package com.wandaph.dsp.facade.pojo.request;

import java.io.Serializable;

/**
 * Stand-in for the anti-fraud variables request of the platform's data service (dsp); called
 * members only.
 */
public class AntifraudVarsRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;

    private String phone;

    private String province;

    private String mobileLocation;

    public AntifraudVarsRequest(String userId, String phone, String province, String mobileLocation) {
        this.userId = userId;
        this.phone = phone;
        this.province = province;
        this.mobileLocation = mobileLocation;
    }
}
