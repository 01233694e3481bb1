/*
 * Bundles what is needed to query a third-party data provider: the company and interface, the
 * customer identity elements, the request parameters, the response fields to extract and how long
 * a cached result stays valid. It is a mutable bean with no validation. Every field starts null
 * except expireTime, which starts at 0.
 */
package com.galleto.datacenter.dal.integration.integration.bean;

import com.galleto.datacenter.common.EnumApplyChannel;
import com.galleto.datacenter.common.EnumDataComp;

import java.util.List;
import java.util.Map;

/**
 * 第三方数据查询信息: 数据公司、接口、客户要素、请求参数、返回字段及缓存有效期(毫秒)
 */
public class QMsg {

    private EnumDataComp compCode;

    private String varsCode;

    private String url;

    private String method;

    private String idNo;

    private String mobile;

    private String userName;

    private EnumApplyChannel applyChannel;

    /**
     * String-to-string parameters. WebUtils.buildQuery takes Map<String, Object>, and Java
     * generics do not accept this map there directly, so it must be copied or widened first.
     */
    private Map<String, String> params;

    /**
     * The response fields to extract, one FiledItem per field.
     */
    private List<FiledItem> returnNames;

    /**
     * Cache validity in milliseconds as a long, so 10 minutes is 600000. It stays 0 if never set.
     */
    private long expireTime;

    public EnumDataComp getCompCode() {
        return compCode;
    }

    public void setCompCode(EnumDataComp compCode) {
        this.compCode = compCode;
    }

    public String getVarsCode() {
        return varsCode;
    }

    public void setVarsCode(String varsCode) {
        this.varsCode = varsCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public EnumApplyChannel getApplyChannel() {
        return applyChannel;
    }

    public void setApplyChannel(EnumApplyChannel applyChannel) {
        this.applyChannel = applyChannel;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public List<FiledItem> getReturnNames() {
        return returnNames;
    }

    public void setReturnNames(List<FiledItem> returnNames) {
        this.returnNames = returnNames;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
