/*
 * Carries an ID number, a name and a video stream for a silent liveness check. Unlike its sibling
 * beans it is not Serializable and holds a live InputStream. The stream is stored as given and is
 * never read or closed here, so the code that opens it must close it.
 */
package com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean;

import java.io.InputStream;

/**
 * 商汤静默活体检测请求: 身份证号、姓名与视频
 */
public class SemseVideoVerificationRequest {

    /** 身份证号 */
    private String idNo;

    /** 姓名 */
    private String name;

    /** 视频 */
    private InputStream videoIS;

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public InputStream getVideoIS() {
        return videoIS;
    }

    /**
     * Keeps the stream reference itself; one stream can be read only once, so this request cannot
     * be sent twice with the same stream.
     */
    public void setVideoIS(InputStream videoIS) {
        this.videoIS = videoIS;
    }
}
