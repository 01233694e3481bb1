package com.wandaph.dsp.facade.pojo.response;

import java.io.Serializable;

/**
 * Stand-in for the customer platform (Sina / JiGuang) answer of the platform's data service (dsp);
 * called members only.
 */
public class CustomerPlatFormResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String apiType;

    private String regDate;

    private String loginSucceedDate;

    private String isRealName;

    private String realNameTime;

    private String regMobile;

    public String getApiType() {
        return apiType;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getLoginSucceedDate() {
        return loginSucceedDate;
    }

    public String getIsRealName() {
        return isRealName;
    }

    public String getRealNameTime() {
        return realNameTime;
    }

    public String getRegMobile() {
        return regMobile;
    }
}
