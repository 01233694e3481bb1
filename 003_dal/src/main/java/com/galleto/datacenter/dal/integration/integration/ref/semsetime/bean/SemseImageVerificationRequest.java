/*
 * Carries the two images to compare as raw byte arrays; both setters keep the caller's arrays
 * without copying, and neither array is checked for null or emptiness.
 */
package com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean;

import java.io.Serializable;

/**
 * 商汤两张照片比对请求
 */
public class SemseImageVerificationRequest implements Serializable {

    /**
     * A fixed version id keeps serialized requests readable after compatible changes to the two
     * fields.
     */
    private static final long serialVersionUID = 1L;

    /** 第一张照片 */
    private byte[] firstImage;

    /** 第二张照片 */
    private byte[] secondImage;

    public byte[] getFirstImage() {
        return firstImage;
    }

    public void setFirstImage(byte[] firstImage) {
        this.firstImage = firstImage;
    }

    public byte[] getSecondImage() {
        return secondImage;
    }

    public void setSecondImage(byte[] secondImage) {
        this.secondImage = secondImage;
    }
}
