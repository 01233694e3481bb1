/*
 * Morphia maps each instance to one document in vq_record, recording one lookup for a user. It
 * holds the chosen location from province down to house, the flags and prices that came back, a
 * status with error text, a cache marker and timestamps. noClassnameStored keeps class names out
 * of the documents. Every accessor stores or returns its field unchanged, so no price or flag is
 * computed or validated here.
 */
package com.galleto.datacenter.dal.dao.model;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 房产估值记录
 */
@Entity(value = "vq_record", noClassnameStored = true)
public class VqRecord extends CommonKey {

    @Property("USER_ID")
    private String userId;

    /**
     * Each level of the location (province, city, area, project, house) is kept as an id and a
     * name pair. Nothing here checks that a name matches its id or that a lower level belongs to
     * the level above it.
     */
    @Property("PROVINCE_ID")
    private String provinceId;

    @Property("PROVINCE_NAME")
    private String provinceName;

    @Property("CITY_ID")
    private String cityId;

    @Property("CITY_NAME")
    private String cityName;

    @Property("AREA_ID")
    private String areaId;

    @Property("AREA_NAME")
    private String areaName;

    @Property("PROJECT_ID")
    private String projectId;

    @Property("PROJECT_NAME")
    private String projectName;

    @Property("HOUSE_ID")
    private String houseId;

    @Property("HOUSE_NAME")
    private String houseName;

    /**
     * isHousePrice and estimable are Strings, not Booleans, so callers must compare them against
     * whatever literal values the writer uses; a plain truth test is not possible.
     */
    @Property("IS_HOUSE_PRICE")
    private String isHousePrice;

    @Property("ESTIMABLE")
    private String estimable;

    /**
     * Prices are stored as text. Numeric sorting or arithmetic needs parsing first: as strings,
     * "900" sorts after "1200" because '9' is greater than '1'.
     */
    @Property("UNIT_PRICE")
    private String unitPrice;

    @Property("TOTAL_PRICE")
    private String totalPrice;

    /**
     * status and errorMsg are independent strings. No rule here ties a particular status to the
     * presence of an error message.
     */
    @Property("STATUS")
    private String status;

    @Property("ERROR_MSG")
    private String errorMsg;

    /**
     * A String rather than a Boolean, with the same literal-matching need as the flags above.
     */
    @Property("FROM_CACHE")
    private String fromCache;

    /**
     * Both times are Date values, so range and sort queries on them compare real instants. This
     * class never fills them automatically.
     */
    @Property("CREATE_TIME")
    private Date createTime;

    @Property("UPDATE_TIME")
    private Date updateTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getIsHousePrice() {
        return isHousePrice;
    }

    public void setIsHousePrice(String isHousePrice) {
        this.isHousePrice = isHousePrice;
    }

    public String getEstimable() {
        return estimable;
    }

    public void setEstimable(String estimable) {
        this.estimable = estimable;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getFromCache() {
        return fromCache;
    }

    public void setFromCache(String fromCache) {
        this.fromCache = fromCache;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
