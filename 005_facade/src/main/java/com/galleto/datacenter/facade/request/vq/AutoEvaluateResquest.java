/*
 * Describes a home to value automatically, naming it at every level from province through city,
 * area and project down to the single house, each as an id and a name, together with the client id
 * and the caller's IP. All members are plain string fields with getters and setters and no
 * validation.
 */
package com.galleto.datacenter.facade.request.vq;

import java.io.Serializable;

/**
 * 房讯通自动估值请求
 */
public class AutoEvaluateResquest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String clientId; //客户编号

    /**
     * Held as free text; nothing checks that it is a well-formed address.
     */
    private String ip; //前端请求ip

    /**
     * Each level has an id and a name in separate fields; nothing here checks that a name matches
     * its id or that a city lies in the given province.
     */
    private String provinceId; //省份编号

    private String provinceName; //省份名称

    private String cityId; //城市编号

    private String cityName; //城市名称

    private String areaId; //区域编号

    private String areaName; //区域名称

    private String projectId; //项目编号

    private String projectName; //项目名称

    /**
     * The house pair is the narrowest level in the chain.
     */
    private String houseId; //房号编号

    private String houseName; //房号名称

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

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }
}
