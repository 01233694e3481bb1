/*
 * Morphia entity for one entry in auto_call_list. Each Java field maps to an upper-case stored
 * name through @Property and changes only through its getter and setter. noClassnameStored keeps
 * the class name out of stored documents.
 */
package com.galleto.datacenter.dal.dao.model;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 外呼名单
 */
@Entity(value = "auto_call_list", noClassnameStored = true)
public class AutoCallList extends CommonKey {

    /**
     * SESSION_ID and APPLY_ID use the same stored names as in CallResultBean.
     */
    @Property("SESSION_ID")
    private String sessionId;

    @Property("APPLY_ID")
    private String applyId;

    @Property("USER_ID")
    private String userId;

    @Property("USER_NAME")
    private String userName;

    @Property("ID_NO")
    private String idNo;

    @Property("MOBILE")
    private String mobile;

    /**
     * A free string; this class does not check its value.
     */
    @Property("CALL_STATUS")
    private String callStatus;

    /**
     * Neither time is filled by this class.
     */
    @Property("CREATE_TIME")
    private Date createTime;

    @Property("UPDATE_TIME")
    private Date updateTime;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
