/*
 * Carries the parameters of a valuation request for one house: the caller's identity and IP, a
 * serial number, and the location path from province down to house, with each level given as an id
 * and a name. Every field is a String tagged with VqParam, and the parameter name is the field
 * name, so renaming a field changes what is sent. Setters store values as given, and no field is
 * checked or defaulted here.
 */
package com.galleto.datacenter.dal.integration.integration.ref.vq.request;

/**
 * 房讯通自动估值请求, 参数名同字段名
 */
public class VqAutoEvaluateResquest {

    /** 客户编号 */
    @VqParam
    private String clientId;

    /** 前端请求ip */
    @VqParam
    private String ip;

    /** 估值流水号 */
    @VqParam
    private String serialNo;

    /** 省份编号 */
    @VqParam
    private String provinceId;

    /** 省份名称 */
    @VqParam
    private String provinceName;

    /** 城市编号 */
    @VqParam
    private String cityId;

    /** 城市名称 */
    @VqParam
    private String cityName;

    /** 区域编号 */
    @VqParam
    private String areaId;

    /** 区域名称 */
    @VqParam
    private String areaName;

    /** 项目编号 */
    @VqParam
    private String projectId;

    /** 项目名称 */
    @VqParam
    private String projectName;

    /** 房号编号 */
    @VqParam
    private String houseId;

    /** 房号名称 */
    @VqParam
    private String houseName;

    /**
     * Client id and ip appear on every request type in this package under the same field names,
     * and so under the same parameter names.
     */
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

    /**
     * The serial number is passed through exactly as set; nothing here generates it or checks that
     * it is unique.
     */
    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * Each location level is sent as an id plus a name. projectId and houseId use the same field
     * names as the ids in the project and house response bodies.
     */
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
