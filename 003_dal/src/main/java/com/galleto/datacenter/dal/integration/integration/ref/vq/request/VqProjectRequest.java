/*
 * Holds the parameters of a project search: client id, caller IP, the city to search in, a name
 * keyword and how many results to return. Every field is a String and is sent under its field
 * name.
 */
package com.galleto.datacenter.dal.integration.integration.ref.vq.request;

/**
 * 房讯通项目查询请求, 参数名同字段名
 */
public class VqProjectRequest {

    /** 客户编号 */
    @VqParam
    private String clientId;

    /** 前端请求ip */
    @VqParam
    private String ip;

    /** 城市编号 */
    @VqParam
    private String cityId;

    /** 项目名关键字 */
    @VqParam
    private String key;

    /** 返回条数 */
    @VqParam
    private String items;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The result count is kept as text, so a limit of ten is set as "10". No range or number check
     * happens here.
     */
    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }
}
