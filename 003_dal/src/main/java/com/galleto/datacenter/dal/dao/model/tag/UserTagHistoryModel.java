/*
 * Maps an expired user tag to the user_tag_history collection. It holds the same user, tag code,
 * name, kind and level as a current tag, plus the period the tag was valid (BEGIN_TIME to
 * INVALID_TIME) and the record's create and update times. Nothing here checks that the begin time
 * precedes the invalid time, or that the tag code exists in tag_conf.
 */
package com.galleto.datacenter.dal.dao.model.tag;

import com.galleto.datacenter.dal.dao.model.CommonKey;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 用户失效标签历史
 */
@Entity(value = "user_tag_history", noClassnameStored = true)
public class UserTagHistoryModel extends CommonKey {

    @Property("USER_ID")
    private String userId;

    @Property("TAG_CODE")
    private String tagCode;

    @Property("TAG_NAME")
    private String tagName;

    @Property("KIND")
    private String kind;

    @Property("LEVEL")
    private String level;

    /**
     * The upper-case field gives accessors getBEGIN_TIME and setBEGIN_TIME, so the bean property
     * name is BEGIN_TIME, not beginTime. Tools that copy values by property name match it only
     * under that name.
     */
    @Property("BEGIN_TIME")
    private Date BEGIN_TIME;

    @Property("INVALID_TIME")
    private Date INVALID_TIME;

    /**
     * Audit times of the record itself, separate from the validity period above.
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

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Date getBEGIN_TIME() {
        return BEGIN_TIME;
    }

    public void setBEGIN_TIME(Date BEGIN_TIME) {
        this.BEGIN_TIME = BEGIN_TIME;
    }

    public Date getINVALID_TIME() {
        return INVALID_TIME;
    }

    public void setINVALID_TIME(Date INVALID_TIME) {
        this.INVALID_TIME = INVALID_TIME;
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
