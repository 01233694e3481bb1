/*
 * Carries the user id whose tags are wanted; NotBlank makes it required, failing with code
 * "000001" when it is null, empty or whitespace.
 */
package com.galleto.datacenter.facade.request;

import java.io.Serializable;

import net.sf.oval.constraint.NotBlank;

/**
 * 查询用户标签请求
 */
public class QueryTagRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(errorCode = "000001",message = "用户编号")
    private String userId; //用户编号

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
