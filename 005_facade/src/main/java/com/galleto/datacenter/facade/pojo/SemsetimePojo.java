/*
 * Records one face verification attempt: who was checked, the image or video used, the returned
 * code and message, the score, the final result and when it happened. Every member is a plain
 * field with a getter and setter and no logic, so values come back exactly as set.
 */
package com.galleto.datacenter.facade.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * 人脸认证记录
 */
public class SemsetimePojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String idNo; //身份证号

    private String userName; //姓名

    private String imgPath; //图片路径

    private String videoPath; //视频路径

    private String code; //返回码

    private String message; //返回信息

    /**
     * The score is a String, not a number, so comparing scores needs parsing first; compared as
     * text, "9.5" sorts after "10.2".
     */
    private String verificationScore; //得分

    /**
     * A Boolean wrapper, so it can be null when no result was set, which is a third state besides
     * true and false; unboxing a null here throws NullPointerException.
     */
    private Boolean finalResult; //认证结果

    private Date createTime; //认证时间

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

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVerificationScore() {
        return verificationScore;
    }

    public void setVerificationScore(String verificationScore) {
        this.verificationScore = verificationScore;
    }

    public Boolean getFinalResult() {
        return finalResult;
    }

    public void setFinalResult(Boolean finalResult) {
        this.finalResult = finalResult;
    }

    /**
     * Returns the stored Date object itself, so a caller that changes it also changes this
     * record's time.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
