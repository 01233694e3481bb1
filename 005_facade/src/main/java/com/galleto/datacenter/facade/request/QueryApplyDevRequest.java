/*
 * Query key for the device recorded for a user's application of a given event type. Both fields
 * are required when OVal validates the request. @NotNull rejects a missing applyType, and
 * @NotBlank rejects a null, empty or blank userId, each with error code 000001.
 */
package com.galleto.datacenter.facade.request;

import com.galleto.datacenter.facade.enums.EnumCreditEventType;

import java.io.Serializable;

import net.sf.oval.constraint.NotBlank;
import net.sf.oval.constraint.NotNull;

/**
 * <p>Title:查询申请设备请求</p>
 */
public class QueryApplyDevRequest implements Serializable {
    @NotNull(errorCode = "000001",message = "类型")
    private EnumCreditEventType applyType;
    @NotBlank(errorCode = "000001",message = "用户编号")
    private String userId;

    public EnumCreditEventType getApplyType() {
        return applyType;
    }

    public void setApplyType(EnumCreditEventType applyType) {
        this.applyType = applyType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
