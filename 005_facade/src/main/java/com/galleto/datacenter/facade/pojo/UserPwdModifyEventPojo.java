/*
 * Extends DevEventPojo with a password type String and the modification time, whose Date reference
 * is stored and returned as given.
 */
package com.galleto.datacenter.facade.pojo;

import java.util.Date;

public class UserPwdModifyEventPojo extends DevEventPojo {
    private String pwdType;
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
