/*
 * Result of a user certification query, with a pass flag, a message code, the user's open id and a
 * channel status description, all kept as strings.
 */
package com.galleto.datacenter.facade.response;

import java.io.Serializable;

/**
 *
 * @类描述：芝麻信用通用查询实体
 *
 */
public class ZmxyUserCertificationResultResponse implements Serializable {

    /**是否通过 Y是；N否*/
    private String passed;

    /**返回信息 FAIL:共享失败;CANCEL:权限取消;YOUR_CANCEL:您已取消本次共享;REFUSE:拒绝共享*/
    private String msg;

    /**芝麻用户唯一标示*/
    private String opendId;

    /**渠道状态描述*/
    private String channelStatuses;

    /**
     * The Y and N values are not enforced by the type, so compare with equals rather than ==, and
     * expect null when it was never set.
     */
    public String getPassed() {
        return passed;
    }

    public void setPassed(String passed) {
        this.passed = passed;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOpendId() {
        return opendId;
    }

    public void setOpendId(String opendId) {
        this.opendId = opendId;
    }

    /**
     * This is free text for display, unlike passed and msg, which carry coded values.
     */
    public String getChannelStatuses() {
        return channelStatuses;
    }

    public void setChannelStatuses(String channelStatuses) {
        this.channelStatuses = channelStatuses;
    }
}
