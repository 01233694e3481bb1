/*
 * Subclasses such as CardBindEventModel, ClientRelationEventModel and CreditAmtEventModel inherit
 * the USER_ID, CREATE_TIME and UPDATE_TIME keys from here, so those collections share these field
 * names. The class carries no @Entity annotation; each subclass names its own collection. Being
 * abstract, it is never stored on its own.
 */
package com.galleto.datacenter.dal.dao.model.event;

import com.galleto.datacenter.dal.dao.model.CommonKey;

import java.util.Date;

import org.mongodb.morphia.annotations.Property;

/**
 * 行为事件实体基类: 用户、创建和更新时间
 */
public abstract class CommonEventModel extends CommonKey {

    @Property("USER_ID")
    private String userId;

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
