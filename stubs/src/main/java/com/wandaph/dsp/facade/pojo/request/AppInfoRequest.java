package com.wandaph.dsp.facade.pojo.request;

import java.io.Serializable;

/**
 * Stand-in for the installed-apps (app mount) request of the platform's data service (dsp); called
 * members only.
 */
public class AppInfoRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;

    private String deviceId;

    private String applyTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }
}
