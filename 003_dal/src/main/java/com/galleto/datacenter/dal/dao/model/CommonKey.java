/*
 * Gives its subclasses a Morphia-mapped _id and a TENANT_ID string, so every document of a
 * subclass carries both alongside its own fields.
 */
package com.galleto.datacenter.dal.dao.model;

import java.io.Serializable;

import org.bson.types.ObjectId;
import org.mongodb.morphia.annotations.Id;
import org.mongodb.morphia.annotations.Property;

/**
 * 所有mongo实体的基类: 主键 _id 与租户
 */
public abstract class CommonKey implements Serializable {

    @Id
    private ObjectId mid;

    @Property("TENANT_ID")
    private String tenantId;

    public ObjectId getMid() {
        return mid;
    }

    /**
     * A bare null argument matches both setMid overloads and will not compile, so cast it to
     * ObjectId or String to pick one.
     */
    public void setMid(ObjectId mid) {
        this.mid = mid;
    }

    /**
     * 以字符串形式设置主键, 空串视为未设置
     */
    public void setMid(String mid) {
        // Null, empty and whitespace-only input clear the id, so "   " gives null. Anything else
        // goes to the ObjectId constructor, which throws IllegalArgumentException unless the text
        // is a valid 24-hex-digit id.
        this.mid = (mid == null || mid.trim().isEmpty()) ? null : new ObjectId(mid);
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
