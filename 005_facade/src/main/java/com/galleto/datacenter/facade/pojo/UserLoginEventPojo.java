/*
 * Adds login details (phone number, time, success flag and the province and city of the login) to
 * the fields inherited from DevEventPojo, through plain getters and setters with no logic.
 */
package com.galleto.datacenter.facade.pojo;

/**
 * 用户登录事件
 */
public class UserLoginEventPojo extends DevEventPojo {

    private static final long serialVersionUID = 1L;

    private String mobile; //登录手机号

    /**
     * The login time is kept as text, so its format is whatever the sender used; nothing here
     * parses or checks it.
     */
    private String loginTime; //登录时间

    /**
     * The success flag is a String rather than a boolean, so readers must compare its text.
     */
    private String loginSuccess; //是否登录成功

    private String province; //登录地省份

    private String city; //登录地城市

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getLoginSuccess() {
        return loginSuccess;
    }

    public void setLoginSuccess(String loginSuccess) {
        this.loginSuccess = loginSuccess;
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
