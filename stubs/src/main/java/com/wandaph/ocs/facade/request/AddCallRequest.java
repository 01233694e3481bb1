package com.wandaph.ocs.facade.request;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the outbound call task request of the platform's outbound call service (ocs);
 * called members only.
 */
public class AddCallRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer serviceId;

    private String bizNum;

    private String dnis;

    private String userId;

    private List<String> userData;

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public String getBizNum() {
        return bizNum;
    }

    public void setBizNum(String bizNum) {
        this.bizNum = bizNum;
    }

    public String getDnis() {
        return dnis;
    }

    public void setDnis(String dnis) {
        this.dnis = dnis;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getUserData() {
        return userData;
    }

    public void setUserData(List<String> userData) {
        this.userData = userData;
    }
}
