package com.galleto.datacenter.facade.response.vq;

import com.galleto.datacenter.facade.response.vq.detail.ChildResult;

import java.io.Serializable;
import java.util.List;

/**
 * 房讯通区域树查询结果
 */
public class TreeResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code; //返回码

    private String errmsg; //返回信息

    /**
     * Only the top level lives here; deeper levels hang off each node's children list.
     */
    private List<ChildResult> body; //区域树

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

    public List<ChildResult> getBody() {
        return body;
    }

    public void setBody(List<ChildResult> body) {
        this.body = body;
    }
}
