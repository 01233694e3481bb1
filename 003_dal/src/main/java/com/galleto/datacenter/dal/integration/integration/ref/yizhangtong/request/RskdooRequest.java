/*
 * Plain holder for an outgoing request: the business XML string, a request header and security
 * info. Each field has its own unchecked getter and setter, so any of them may still be null when
 * the request is used.
 */
package com.galleto.datacenter.dal.integration.integration.ref.yizhangtong.request;

public class RskdooRequest {
    //接口调用请求报文所组成的XML字符串
    private String busiData;
    //接口请求方请求头
    private ReqHeader header;
    //Soap消息请求体安全信息
    private RskdooReqSecurityInfo securityInfo;

    public ReqHeader getHeader() {
        return header;
    }

    public void setHeader(ReqHeader header) {
        this.header = header;
    }

    public RskdooReqSecurityInfo getSecurityInfo() {
        return securityInfo;
    }

    public void setSecurityInfo(RskdooReqSecurityInfo securityInfo) {
        this.securityInfo = securityInfo;
    }

    public String getBusiData() {
        return busiData;
    }

    public void setBusiData(String busiData) {
        this.busiData = busiData;
    }
}
