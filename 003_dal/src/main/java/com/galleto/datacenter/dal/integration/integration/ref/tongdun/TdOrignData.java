/*
 * Keeps the two raw reply texts of one check together, the risk decision reply and the rule detail
 * reply, as plain strings with no parsing.
 */
package com.galleto.datacenter.dal.integration.integration.ref.tongdun;

/**
 * 同盾原始报文: 风险决策报文与规则详情报文
 */
public class TdOrignData {

    /** 风险决策报文 */
    private String serviceData;

    /** 规则详情报文 */
    private String serviceDetail;

    public String getServiceData() {
        return serviceData;
    }

    public void setServiceData(String serviceData) {
        this.serviceData = serviceData;
    }

    public String getServiceDetail() {
        return serviceDetail;
    }

    public void setServiceDetail(String serviceDetail) {
        this.serviceDetail = serviceDetail;
    }
}
