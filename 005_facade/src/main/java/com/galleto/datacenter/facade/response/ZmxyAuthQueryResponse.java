/*
 * Response to an authorization query, giving the outcome as an EnumZmAuthype constant and the
 * user's open id as a string.
 */
package com.galleto.datacenter.facade.response;

import com.galleto.datacenter.facade.enums.EnumZmAuthype;

import java.io.Serializable;

/**
 * 芝麻信用认证查询返回实体
 */
public class ZmxyAuthQueryResponse implements Serializable {

    //查询结果实体
    private EnumZmAuthype result;

    //芝麻信用OpendId
    private String opendId;

    /**
     * This is null until set. Callers switching on it must handle null first, because a switch on
     * a null enum throws NullPointerException.
     */
    public EnumZmAuthype getResult() {
        return result;
    }

    public void setResult(EnumZmAuthype result) {
        this.result = result;
    }

    public String getOpendId() {
        return opendId;
    }

    public void setOpendId(String opendId) {
        this.opendId = opendId;
    }
}
