/*
 * Request head for SConmi008 with the same accessToken, func and serialID fields as
 * IdataGZCmmonHead, though it is its own class. The fields are plain Strings, null until set and
 * never checked.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean;

/**
 * 对接第三方，公共头信息
 *
 */
public class SConmi008RequestHead {

    private String accessToken;  //accessToken
    private String func;  //公司ID/交易代码
    private String serialID;  // 公司ID+第三方流水号

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public String getSerialID() {
        return serialID;
    }

    public void setSerialID(String serialID) {
        this.serialID = serialID;
    }
}
