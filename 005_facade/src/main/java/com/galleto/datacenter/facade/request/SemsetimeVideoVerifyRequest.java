/*
 * Asks for a video verification, giving the card number, name and a video path instead of an image
 * path.
 */
package com.galleto.datacenter.facade.request;

import java.io.Serializable;

import net.sf.oval.constraint.NotBlank;

/**
 * 视频认证请求
 */
public class SemsetimeVideoVerifyRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All three fields are NotBlank with the shared error code "000001"; the message says which
     * one was missing.
     */
    @NotBlank(errorCode = "000001",message = "身份证号")
    private String idNo; //身份证号

    @NotBlank(errorCode = "000001",message = "姓名")
    private String userName; //姓名

    @NotBlank(errorCode = "000001",message = "视频路径")
    private String videoPath; //视频路径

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

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
