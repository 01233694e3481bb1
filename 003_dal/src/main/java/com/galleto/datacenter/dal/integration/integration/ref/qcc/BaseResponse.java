/*
 * Common fields for provider query replies: internal query status, message, raw reply text and
 * query time. QccService.excuteGet fills orginData and queryTime after parsing, and subclasses
 * such as PersonalInvestmentResponse add the provider's own fields.
 */
package com.galleto.datacenter.dal.integration.integration.ref.qcc;

/**
 * 基础查询返回
 */
public class BaseResponse {
    /** 查询状态 */
    private String queryStatus;
    /** 返回内容 */
    private String msg;
    /** 返回数据 */
    private String orginData;
    /** 查询时间 */
    private Long queryTime;

    public String getQueryStatus() {
        return queryStatus;
    }

    public void setQueryStatus(String queryStatus) {
        this.queryStatus = queryStatus;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrginData() {
        return orginData;
    }

    public void setOrginData(String orginData) {
        this.orginData = orginData;
    }

    /**
     * Epoch milliseconds from System.currentTimeMillis; null until set.
     */
    public Long getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(Long queryTime) {
        this.queryTime = queryTime;
    }

}
