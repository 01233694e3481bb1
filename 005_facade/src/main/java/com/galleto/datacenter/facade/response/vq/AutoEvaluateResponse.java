package com.galleto.datacenter.facade.response.vq;

import com.galleto.datacenter.facade.response.vq.detail.AutoEvaluateResult;

import java.io.Serializable;

/**
 * 房讯通自动估值结果
 */
public class AutoEvaluateResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code; //返回码

    private String errmsg; //返回信息

    /**
     * A single result object rather than a list, unlike the other vq responses; the service test
     * reads getBody().getTotalPrice() from a cached answer.
     */
    private AutoEvaluateResult body; //估值结果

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

    public AutoEvaluateResult getBody() {
        return body;
    }

    public void setBody(AutoEvaluateResult body) {
        this.body = body;
    }
}
