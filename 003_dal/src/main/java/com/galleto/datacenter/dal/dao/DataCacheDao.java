/*
 * Cache contract that stores string values with an expire time and reads them back as T, including
 * a get variant that takes a CacheFunction.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.CacheFunction;

/**
 * <p>数据缓存Dao</p>
 */
public interface DataCacheDao<T> {
    void put(String key, String value, long expireTime);

    T get(String key, Class<T> tClass, long expireTime);

    T get(String key, Class<T> tClass, CacheFunction<T> load);

    void expire(String cacheKey);

    T get(String key, Class<T> clazz);
}
