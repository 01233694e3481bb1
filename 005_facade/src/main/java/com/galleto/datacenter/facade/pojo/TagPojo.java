/*
 * Holds one tag attached to a user: its code, name, kind and level, plus creation and update
 * times. The members are plain fields with getters and setters and carry no logic or validation.
 */
package com.galleto.datacenter.facade.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户标签
 */
public class TagPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId; //用户编号

    private String tagCode; //标签编码

    private String tagName; //标签名称

    private String kind; //标签类别

    /**
     * The level is a String, so sorting by it is textual: "10" comes before "9" unless the values
     * are parsed to numbers first.
     */
    private String level; //优先级

    /**
     * Both time fields hold Date objects whose references are handed out and stored as they are,
     * so changing a returned Date changes this tag too.
     */
    private Date createTime; //创建时间

    private Date updateTime; //更新时间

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
