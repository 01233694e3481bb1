/*
 * Carries the ID card photo for an OCR call as raw bytes; the setter keeps the caller's array
 * itself, so later edits to that array change the request.
 */
package com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean;

import java.io.Serializable;

/**
 * 商汤身份证OCR请求
 */
public class SemseIdCarRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 身份证照片 */
    private byte[] imgData;

    public byte[] getImgData() {
        return imgData;
    }

    /**
     * Stores the reference as given, with no copy or null check, so an empty or null array reaches
     * whatever sends the request unchanged.
     */
    public void setImgData(byte[] imgData) {
        this.imgData = imgData;
    }
}
