/*
 * Holds the fields that iData responses share: a query status code, a query time in milliseconds
 * and the raw reply text. RawVarHandler reads only the status and the raw text from it.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean;

/**
 * iData 接口响应的公共部分: 查询状态(ExtDataStatus)、查询时间(毫秒)与原始报文, 由调用方填写
 */
public class BaseResponse {

    private String status;

    private Long queryTime;

    private String orginData;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(Long queryTime) {
        this.queryTime = queryTime;
    }

    public String getOrginData() {
        return orginData;
    }

    public void setOrginData(String orginData) {
        this.orginData = orginData;
    }
}
