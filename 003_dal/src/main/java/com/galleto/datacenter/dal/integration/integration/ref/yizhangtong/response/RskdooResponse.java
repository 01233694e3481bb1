/*
 * Carries a response as both the raw message text and its parsed parts: header, business body and
 * security info.
 */
package com.galleto.datacenter.dal.integration.integration.ref.yizhangtong.response;

public class RskdooResponse {
    //报文信息
    private String orginData;
    //+Soap消息头
    private RespHeader header;

    //+Soap消息体business_body
    private RskdooRespBusiData busiData;
    //	:Soap消息体安全信息
    private RskdooRespSecurityInfo securityInfo;

    public String getOrginData() {
        return orginData;
    }

    public void setOrginData(String orginData) {
        this.orginData = orginData;
    }

    public RespHeader getHeader() {
        return header;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }

    public RskdooRespBusiData getBusiData() {
        return busiData;
    }

    public void setBusiData(RskdooRespBusiData busiData) {
        this.busiData = busiData;
    }

    /**
     * Null unless a caller set it; nothing here checks the signature against the raw text.
     */
    public RskdooRespSecurityInfo getSecurityInfo() {
        return securityInfo;
    }

    public void setSecurityInfo(RskdooRespSecurityInfo securityInfo) {
        this.securityInfo = securityInfo;
    }
}
