/*
 * An ID card OCR event: it adds to EventPojo the ID number and the type of the photographed side
 * of the card.
 */
package com.galleto.datacenter.facade.pojo;

/**
 * OCR身份证照事件
 */
public class OcrIdcardEventPojo extends EventPojo {

    private static final long serialVersionUID = 1L;

    private String idNo; //身份证号

    private String idImgReverseType; //身份证照片类型

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getIdImgReverseType() {
        return idImgReverseType;
    }

    public void setIdImgReverseType(String idImgReverseType) {
        this.idImgReverseType = idImgReverseType;
    }
}
