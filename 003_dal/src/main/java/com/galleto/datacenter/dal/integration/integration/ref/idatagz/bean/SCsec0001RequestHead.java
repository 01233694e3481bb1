/*
 * Head for the first handshake step, with only serialID and func; unlike the business request
 * heads, it has no accessToken field.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean;

/**
 * //安全交互接口，用于交互交互随机数，获取访问令牌
 *
 */
public class SCsec0001RequestHead {
    private String serialID;
    private String func;

    public String getSerialID() {
        return serialID;
    }

    public void setSerialID(String serialID) {
        this.serialID = serialID;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }
}
