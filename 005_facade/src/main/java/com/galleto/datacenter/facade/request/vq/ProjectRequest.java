/*
 * Asks for projects in a city that match a name keyword, with a limit on how many come back, plus
 * the client id and the caller's IP; no field is constrained.
 */
package com.galleto.datacenter.facade.request.vq;

import java.io.Serializable;

/**
 * 房讯通项目查询请求
 */
public class ProjectRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String clientId; //客户编号

    private String ip; //前端请求ip

    private String cityId; //城市编号

    /**
     * The keyword is stored as given, so an empty or null key is passed on unchanged.
     */
    private String key; //项目名关键字

    /**
     * The count is a String, so it needs parsing before use as a number and is not checked to be
     * positive.
     */
    private String items; //返回条数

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

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }
}
