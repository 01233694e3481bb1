/*
 * Base class for the event pojos, holding the fields every event shares: event id, tenant, user
 * and event type. DevEventPojo and OcrIdcardEventPojo extend it, and because it is Serializable
 * their instances serialize with these fields included.
 */
package com.galleto.datacenter.facade.pojo;

import com.galleto.datacenter.facade.enums.EnumEventType;

import java.io.Serializable;

/**
 * 事件基类：事件类型及所属租户、用户
 */
public class EventPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mid; //事件编号

    private String tenantId; //租户编号

    private String userId; //用户编号

    /**
     * As an enum, the event type is serialized by constant name, so renaming a constant breaks
     * earlier serialized events.
     */
    private EnumEventType eventType; //事件类型

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public EnumEventType getEventType() {
        return eventType;
    }

    public void setEventType(EnumEventType eventType) {
        this.eventType = eventType;
    }
}
