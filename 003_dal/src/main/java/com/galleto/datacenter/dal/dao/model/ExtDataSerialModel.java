/*
 * Maps one log entry per outbound data call in ext_data_serial: the company code, the called URL,
 * a sequence id, the request time, the raw response and whether the call succeeded. Writers fill
 * every field, and the class adds no logic.
 */
package com.galleto.datacenter.dal.dao.model;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 三方数据调用流水: 数据公司、接口、流水号、请求时间、响应报文及是否成功
 */
@Entity(value = "ext_data_serial", noClassnameStored = true)
public class ExtDataSerialModel extends CommonKey {

    @Property("COMP_CODE")
    private String compCode;

    @Property("URL")
    private String url;

    /**
     * SEQ_ID is a plain string, and no uniqueness is declared for it here.
     */
    @Property("SEQ_ID")
    private String seqId;

    /**
     * REQ_TIME marks the request and CREATE_TIME marks the record. The two can differ, and neither
     * is set automatically.
     */
    @Property("REQ_TIME")
    private Date reqTime;

    /**
     * The response text is kept whole as a string, unparsed.
     */
    @Property("DATA")
    private String data;

    /**
     * The Boolean wrapper means null stands for an outcome that was never recorded, which is
     * distinct from false.
     */
    @Property("SUCCESS")
    private Boolean success;

    @Property("CREATE_TIME")
    private Date createTime;

    public String getCompCode() {
        return compCode;
    }

    public void setCompCode(String compCode) {
        this.compCode = compCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public Date getReqTime() {
        return reqTime;
    }

    public void setReqTime(Date reqTime) {
        this.reqTime = reqTime;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
