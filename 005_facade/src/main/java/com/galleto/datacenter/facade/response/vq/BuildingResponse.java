package com.galleto.datacenter.facade.response.vq;

import com.galleto.datacenter.facade.response.vq.detail.BuildingBodyResult;

import java.io.Serializable;
import java.util.List;

/**
 * 房讯通楼栋查询结果
 */
public class BuildingResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code; //返回码

    private String errmsg; //返回信息

    /**
     * Stored and returned as the same list instance; nothing here checks for null, so callers must
     * handle a response with no body.
     */
    private List<BuildingBodyResult> body; //楼栋列表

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

    public List<BuildingBodyResult> getBody() {
        return body;
    }

    public void setBody(List<BuildingBodyResult> body) {
        this.body = body;
    }
}
