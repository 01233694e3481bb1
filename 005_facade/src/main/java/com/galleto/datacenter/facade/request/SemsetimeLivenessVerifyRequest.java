/*
 * Asks for a liveness check, giving the card number, name, image path and a liveness id.
 */
package com.galleto.datacenter.facade.request;

import java.io.Serializable;

import net.sf.oval.constraint.NotBlank;

/**
 * 活体认证请求
 */
public class SemsetimeLivenessVerifyRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each of the four fields is NotBlank with error code "000001", so null, empty or whitespace
     * in any one of them fails validation; the message names the field that failed.
     */
    @NotBlank(errorCode = "000001",message = "身份证号")
    private String idNo; //身份证号

    @NotBlank(errorCode = "000001",message = "姓名")
    private String userName; //姓名

    @NotBlank(errorCode = "000001",message = "图片路径")
    private String imgPath; //图片路径

    @NotBlank(errorCode = "000001",message = "活体编号")
    private String livenessId; //活体编号

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getLivenessId() {
        return livenessId;
    }

    public void setLivenessId(String livenessId) {
        this.livenessId = livenessId;
    }
}
