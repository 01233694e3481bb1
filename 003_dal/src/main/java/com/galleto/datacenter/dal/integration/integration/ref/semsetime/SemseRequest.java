/*
 * Carries the ID number, name and photo bytes for a face comparison. SemsetimeVerifyImpl.verify
 * sends the first two unchanged and the photo Base64-encoded, or null when no photo is set.
 */
package com.galleto.datacenter.dal.integration.integration.ref.semsetime;

import java.io.Serializable;

/**
 * 商汤人脸比对请求: 身份证号、姓名与人像照片
 */
public class SemseRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 身份证号 */
    private String idNo;

    /** 姓名 */
    private String userName;

    /** 人像照片 */
    private byte[] imgData;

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

    /**
     * Returns the stored array itself, so changes made through it also show in the request.
     */
    public byte[] getImgData() {
        return imgData;
    }

    public void setImgData(byte[] imgData) {
        this.imgData = imgData;
    }
}
