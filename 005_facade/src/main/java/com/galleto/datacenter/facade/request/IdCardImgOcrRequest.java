/*
 * Carries the URLs of the two ID card images for OCR, each paired with an optional upload time.
 */
package com.galleto.datacenter.facade.request;

import java.io.Serializable;
import java.util.Date;

import net.sf.oval.constraint.NotBlank;

/**
 * <p>Title:身份证 ocr信息</p>
 */
public class IdCardImgOcrRequest implements Serializable{
    
    @NotBlank(errorCode = "000001",message = "身份证国徽面")
    private String imgFontUrl;
    /**
     * Upload times carry no constraint and may be null; getters return the same mutable Date
     * instance.
     */
    private Date imgFontUpdateTime;//上传时间
    
    @NotBlank(errorCode = "000001",message = "身份证姓名面")
    private String imgBackUrl;
    private Date imgBackUpdateTime;//上传时间

    public String getImgFontUrl() {
        return imgFontUrl;
    }

    public void setImgFontUrl(String imgFontUrl) {
        this.imgFontUrl = imgFontUrl;
    }

    public String getImgBackUrl() {
        return imgBackUrl;
    }

    public void setImgBackUrl(String imgBackUrl) {
        this.imgBackUrl = imgBackUrl;
    }

    public Date getImgFontUpdateTime() {
        return imgFontUpdateTime;
    }

    public void setImgFontUpdateTime(Date imgFontUpdateTime) {
        this.imgFontUpdateTime = imgFontUpdateTime;
    }

    public Date getImgBackUpdateTime() {
        return imgBackUpdateTime;
    }

    public void setImgBackUpdateTime(Date imgBackUpdateTime) {
        this.imgBackUpdateTime = imgBackUpdateTime;
    }
}
