package com.wandapu.dsp.facade.pojo.request;

import java.io.Serializable;

/**
 * Stand-in for the social security variables request of the platform's data service (dsp); called
 * members only.
 */
public class SocialSecurityRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;

    private String regTelphone;

    private String applyCompany;

    private String protectedAddress;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRegTelphone() {
        return regTelphone;
    }

    public void setRegTelphone(String regTelphone) {
        this.regTelphone = regTelphone;
    }

    public String getApplyCompany() {
        return applyCompany;
    }

    public void setApplyCompany(String applyCompany) {
        this.applyCompany = applyCompany;
    }

    public String getProtectedAddress() {
        return protectedAddress;
    }

    public void setProtectedAddress(String protectedAddress) {
        this.protectedAddress = protectedAddress;
    }
}
