/*
 * Maps a login-password change event to the userpwd_modify_event collection through Morphia,
 * adding a password type and a change time to the fields inherited from CommonEventModel;
 * noClassnameStored keeps the Java class name out of each stored document.
 */
package com.galleto.datacenter.dal.dao.model.event;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 登录密码修改事件
 */
@Entity(value = "userpwd_modify_event", noClassnameStored = true)
public class UserPwdModifyEventModel extends CommonEventModel {

    @Property("PWD_TYPE")
    private String pwdType;

    @Property("MODIFY_TIME")
    private Date modifyTime;

    public String getPwdType() {
        return pwdType;
    }

    public void setPwdType(String pwdType) {
        this.pwdType = pwdType;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }
}
