/*
 * Holds the variables parsed from a rule detail reply, with that reply's raw text and its query
 * day as yyyyMMdd text, so a cached parse carries its query day. The list of ThreeKV must be
 * serializable for the object to serialize.
 */
package com.galleto.datacenter.dal.integration.integration.ref.tongdun;

import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;

import java.io.Serializable;
import java.util.List;

/**
 * 同盾规则详情解析结果, 作为缓存内容
 */
public class TdServiceDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 解析出的变量 */
    private List<ThreeKV> kvs;

    /** 规则详情报文 */
    private String orgData;

    /** 查询日期 yyyyMMdd */
    private String searchTime;

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<ThreeKV> getKvs() {
        return kvs;
    }

    public void setKvs(List<ThreeKV> kvs) {
        this.kvs = kvs;
    }

    public String getOrgData() {
        return orgData;
    }

    public void setOrgData(String orgData) {
        this.orgData = orgData;
    }

    public String getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }
}
