/*
 * Starts a certification with the user's name, certificate number and certificate type. All three
 * are required by OVal @NotNull, which rejects null but accepts empty strings, with error code
 * 000001. The identity fields match ZmxyAuthRequest, but there are no callback parameters.
 */
package com.galleto.datacenter.facade.request;

import com.galleto.datacenter.facade.enums.EnumIcdmCertType;

import java.io.Serializable;

import net.sf.oval.constraint.NotNull;

public class ZmxyUserCertificationInitRequest implements Serializable {


    @NotNull( errorCode = "000001",message = "用户名")
    private String userName; //用户姓名
    @NotNull( errorCode = "000001",message = "证件号")
    private String certNo; //证件号
    @NotNull( errorCode = "000001",message = "证件类型")
    private EnumIcdmCertType type;//证件类型

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public EnumIcdmCertType getType() {
        return type;
    }

    public void setType(EnumIcdmCertType type) {
        this.type = type;
    }
}
