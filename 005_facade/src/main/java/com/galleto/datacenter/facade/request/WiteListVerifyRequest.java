/*
 * Whitelist check input keyed by mobile number, with an optional channel number and an EnumWhite
 * flag. Only mobile is validated: OVal @NotBlank rejects null, empty or blank values with error
 * code 000001. channelNo and flag may be null.
 */
package com.galleto.datacenter.facade.request;

import com.galleto.datacenter.facade.enums.EnumWhite;

import java.io.Serializable;

import net.sf.oval.constraint.NotBlank;

/**
 * <p>Title:白名单验证请求</p>
 */
public class WiteListVerifyRequest implements Serializable{

    @NotBlank( errorCode = "000001",message = "身份证号")
    private String mobile; //手机号码
    private String channelNo;
    private EnumWhite flag;

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public EnumWhite getFlag() {
        return flag;
    }

    public void setFlag(EnumWhite flag) {
        this.flag = flag;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
