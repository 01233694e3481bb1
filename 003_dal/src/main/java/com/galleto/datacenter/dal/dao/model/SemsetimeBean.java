/*
 * Maps one face verification record in semsetime_verify. It holds the person's id number and name,
 * the image and video paths submitted, the service's code, message and request id, the score and
 * pass result, the called URL and the raw response, and two time stamps.
 */
package com.galleto.datacenter.dal.dao.model;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 商汤人脸识别记录
 */
@Entity(value = "semsetime_verify", noClassnameStored = true)
public class SemsetimeBean extends CommonKey {

    @Property("ID_NO")
    private String idNo;

    @Property("USER_NAME")
    private String userName;

    /**
     * IMG_PATH and IMG_PATH1 are two separate image paths, and neither is required by this class.
     */
    @Property("IMG_PATH")
    private String imgPath;

    @Property("IMG_PATH1")
    private String imgPath1;

    /**
     * The video path is optional in the same way, since any field here may be null.
     */
    @Property("VIDEO_PATH")
    private String videoPath;

    /**
     * CODE and MESSAGE hold the service reply as unchecked strings.
     */
    @Property("CODE")
    private String code;

    @Property("MESSAGE")
    private String message;

    /**
     * REQUEST_ID is stored as received, and no uniqueness is declared for it.
     */
    @Property("REQUEST_ID")
    private String requestId;

    /**
     * The score is a string, so convert it before comparing with a threshold, for example by
     * parsing "0.85" to a double.
     */
    @Property("VERIFICATION_SCORE")
    private String verificationScore;

    /**
     * This uses the stored name FINAL_RESULT, as DecisionSession does, but it is typed Boolean
     * here and lives in a different collection. Null means the result was not set.
     */
    @Property("FINAL_RESULT")
    private Boolean finalResult;

    @Property("URL")
    private String url;

    /**
     * Stored as ORGIN_DATA, while GeoBean and SemsetimeImgType use ORIGIN_DATA, so queries across
     * these collections must use each name as written.
     */
    @Property("ORGIN_DATA")
    private String orginData;

    /**
     * Neither time stamp is set automatically; callers fill both.
     */
    @Property("CREATE_TIME")
    private Date createTime;

    @Property("UPDATE_TIME")
    private Date updateTime;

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

    public String getImgPath1() {
        return imgPath1;
    }

    public void setImgPath1(String imgPath1) {
        this.imgPath1 = imgPath1;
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

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOrginData() {
        return orginData;
    }

    public void setOrginData(String orginData) {
        this.orginData = orginData;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
