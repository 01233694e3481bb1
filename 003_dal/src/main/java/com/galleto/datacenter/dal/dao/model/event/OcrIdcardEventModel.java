/*
 * Maps an ID-card OCR event to two string fields in the orcIdCard_event collection. Queries must
 * use that collection name exactly as spelled.
 */
package com.galleto.datacenter.dal.dao.model.event;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 身份证ocr识别事件
 */
@Entity(value = "orcIdCard_event", noClassnameStored = true)
public class OcrIdcardEventModel extends CommonEventModel {

    /**
     * The ID number is kept as text, so leading zeros or letters survive unchanged.
     */
    @Property("ID_NO")
    private String idNo;

    @Property("ID_IMG_REVERSE_TYPE")
    private String idImgReverseType;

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
