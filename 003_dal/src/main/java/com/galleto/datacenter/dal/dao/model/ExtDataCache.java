/*
 * Maps one cached response body in ext_data_cache. It is located by CACHE_KEY together with the
 * inherited tenant id and carries creation and update times.
 */
package com.galleto.datacenter.dal.dao.model;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 三方数据缓存, 按租户和缓存key保存一份
 */
@Entity(value = "ext_data_cache", noClassnameStored = true)
public class ExtDataCache extends CommonKey {

    /**
     * No unique index is declared, so keeping one copy per tenant and key holds only if writers
     * look up an existing copy before inserting.
     */
    @Property("CACHE_KEY")
    private String cacheKey;

    /**
     * The whole cached payload is a single string, and nothing here parses it.
     */
    @Property("DATA")
    private String data;

    /**
     * There is no expiry field, so these two stamps are the only basis for judging freshness, and
     * neither is set automatically.
     */
    @Property("CREATE_TIME")
    private Date createTime;

    @Property("UPDATE_TIME")
    private Date updateTime;

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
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
