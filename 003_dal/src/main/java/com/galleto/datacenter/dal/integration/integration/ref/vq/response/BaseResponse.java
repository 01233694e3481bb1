/*
 * Holds the fields shared by every reply from the valuation service. code and errmsg come from the
 * reply itself, while status, msg and originalData are filled in by the caller. Each subclass adds
 * only a body field of its own shape. The class is abstract, so only those subclasses can be
 * created.
 */
package com.galleto.datacenter.dal.integration.integration.ref.vq.response;

/**
 * 房讯通应答的公共部分: code/errmsg 为应答内容, status/msg/originalData 由调用方填写
 */
public abstract class BaseResponse {

    /** 返回码, 0为成功 */
    private String code;

    /** 错误信息 */
    private String errmsg;

    /** 调用状态 ExtDataStatus */
    private String status;

    /** 调用说明 */
    private String msg;

    /** 原始报文 */
    private String originalData;

    /**
     * code is a String, so success is the text "0" and has to be compared as a string.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * status holds the code string of an ExtDataStatus value, not the enum itself.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOriginalData() {
        return originalData;
    }

    public void setOriginalData(String originalData) {
        this.originalData = originalData;
    }
}
