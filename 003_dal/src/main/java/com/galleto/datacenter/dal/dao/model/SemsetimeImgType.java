/*
 * Maps one image type recognition record in semsetime_img_type: the user, the image URL, the
 * recognised type, any error code and message, the raw response, and two time stamps.
 */
package com.galleto.datacenter.dal.dao.model;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 商汤图片类型识别记录
 */
@Entity(value = "semsetime_img_type", noClassnameStored = true)
public class SemsetimeImgType extends CommonKey {

    /**
     * USER_ID is free text, and no index or link to another record is declared.
     */
    @Property("USER_ID")
    private String userId;

    @Property("IMG_URL")
    private String imgUrl;

    /**
     * The image type is a free string, so allowed values are not enforced here.
     */
    @Property("IMG_TYPE")
    private String imgType;

    /**
     * Stored as ERROR_CODE and ERROR_MSG, unlike DecisionStep's ERROR_MESG, so queries spanning
     * both must use each spelling.
     */
    @Property("ERROR_CODE")
    private String errorCode;

    @Property("ERROR_MSG")
    private String errorMsg;

    /**
     * The raw response is kept as one unparsed string under ORIGIN_DATA.
     */
    @Property("ORIGIN_DATA")
    private String originData;

    /**
     * Both time stamps are written by callers, not by this class.
     */
    @Property("CREATE_TIME")
    private Date createTime;

    @Property("UPDATE_TIME")
    private Date updateTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgType() {
        return imgType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getOriginData() {
        return originData;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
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
