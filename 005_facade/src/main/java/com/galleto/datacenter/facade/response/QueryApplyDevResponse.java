/*
 * Response to an application-device query: a list of per-application device entries, plus the
 * device details and the login event recorded for the first application.
 */
package com.galleto.datacenter.facade.response;

import com.galleto.datacenter.facade.pojo.ApplyDevListPojo;
import com.galleto.datacenter.facade.pojo.LoginDevInfoPojo;
import com.galleto.datacenter.facade.pojo.UserLoginEventPojo;

import java.io.Serializable;
import java.util.List;

public class QueryApplyDevResponse implements Serializable {
    /**
     * This is null until set. The setter keeps the caller's list itself, so later changes to that
     * list show through getInfoList.
     */
    private List<ApplyDevListPojo> infoList;

    //第一次申请设备
    private LoginDevInfoPojo firstLoginDevInfoPojo;

    //第一次申请事件
    private UserLoginEventPojo firstUserLoginEventPojo;

    /**
     * These two first-application values are set independently of infoList, so either may be
     * present while the list is empty or null.
     */
    public LoginDevInfoPojo getFirstLoginDevInfoPojo() {
        return firstLoginDevInfoPojo;
    }

    public void setFirstLoginDevInfoPojo(LoginDevInfoPojo firstLoginDevInfoPojo) {
        this.firstLoginDevInfoPojo = firstLoginDevInfoPojo;
    }

    public UserLoginEventPojo getFirstUserLoginEventPojo() {
        return firstUserLoginEventPojo;
    }

    public void setFirstUserLoginEventPojo(UserLoginEventPojo firstUserLoginEventPojo) {
        this.firstUserLoginEventPojo = firstUserLoginEventPojo;
    }

    public List<ApplyDevListPojo> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<ApplyDevListPojo> infoList) {
        this.infoList = infoList;
    }
}
