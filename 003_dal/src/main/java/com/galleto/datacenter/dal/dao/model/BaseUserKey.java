/*
 * Base entity that adds a user id, stored as USER_ID, on top of CommonKey.
 */
package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Property;

/**
 * 带用户编号的实体基类
 */
public abstract class BaseUserKey extends CommonKey {

    @Property("USER_ID")
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
