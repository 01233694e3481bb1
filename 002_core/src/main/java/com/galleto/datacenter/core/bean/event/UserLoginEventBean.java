/*
 * Carries one login event on top of the fields BaseEventBean holds: the mobile number, the login
 * time and a success flag. Each is kept as a raw string, with no parsing, checking or default
 * beyond null.
 */
package com.galleto.datacenter.core.bean.event;

/**
 * 用户登录事件
 */
public class UserLoginEventBean extends BaseEventBean {

    private String mobile; //登录手机号
    private String loginTime; //登录时间
    private String loginSuccess; //是否登录成功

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
}
