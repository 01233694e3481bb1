/*
 * Asks for risk levels for a list of users under one event type, held as a list of user ids and an
 * EnumCreditEventType value.
 */
package com.galleto.datacenter.facade.request;

import com.galleto.datacenter.facade.enums.EnumCreditEventType;

import java.io.Serializable;
import java.util.List;

/**
 * 查询风险等级请求
 */
public class QueryRiskLevRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No constraint is set, so the list may be null or empty, and duplicate ids are kept as given.
     */
    private List<String> userIds; //用户编号列表

    /**
     * May be null, since no constraint is declared.
     */
    private EnumCreditEventType eventType; //事件类型

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public EnumCreditEventType getEventType() {
        return eventType;
    }

    public void setEventType(EnumCreditEventType eventType) {
        this.eventType = eventType;
    }
}
