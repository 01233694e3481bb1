/*
 * Holds the bank score reply: a success flag, query id, reason code, the result detail as a raw
 * JSONObject, and the raw reply text. Only simple copies of reply fields are kept; the score
 * inside the detail is left unparsed for callers to read.
 */
package com.galleto.datacenter.dal.integration.integration.ref.tongdun.bodyguard;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 同盾信贷保镖(银行分)应答
 */
public class BankScoreResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 调用是否成功 */
    private Boolean success;

    /** 查询编号 */
    private String id;

    /** 失败原因码 */
    private String reasonCode;

    /** 结果明细, AUTHENTICATION_MODEL 下为银行分 */
    private JSONObject resultDesc;

    /** 原始报文 */
    private String orginData;

    /**
     * Boxed and possibly null when the reply had no success key, so test it with
     * Boolean.TRUE.equals rather than unboxing it.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    /**
     * Returns the stored JSONObject itself, so changes made through it alter this response.
     */
    public JSONObject getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(JSONObject resultDesc) {
        this.resultDesc = resultDesc;
    }

    public String getOrginData() {
        return orginData;
    }

    public void setOrginData(String orginData) {
        this.orginData = orginData;
    }
}
