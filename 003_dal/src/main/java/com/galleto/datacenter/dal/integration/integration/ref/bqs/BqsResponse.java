package com.galleto.datacenter.dal.integration.integration.ref.bqs;

/**
 * BQS 返回 body
 *
 */
public class BqsResponse {
    /**
     * Field name is spelled orginData; the getter and setter use the same spelling, so property
     * binding depends on it.
     */
    private String orginData;
    /**
     * Status is kept as a raw String; callers compare it as text.
     */
    private String status;

    /**
     * 获取 属性orginData
     *
     * @return orginData orginData
     */
    public String getOrginData() {
        return orginData;
    }

    /**
     * 设置属性orginData
     *
     * @param orginData orginData
     */
    public void setOrginData(String orginData) {
        this.orginData = orginData;
    }

    /**
     * 获取 属性status
     *
     * @return status status
     */
    public String getStatus() {
        return status;
    }

    /**
     * 设置属性status
     *
     * @param status status
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
