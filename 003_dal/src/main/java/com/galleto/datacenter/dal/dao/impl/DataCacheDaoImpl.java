/*
 * Key-value cache stored as ExtDataCache records scoped by the current tenant id. Values are held
 * as JSON strings, and freshness is judged from each record's updateTime against an expiry passed
 * on every read. getData queries by tenant and key and takes the first match. put copies that
 * record's mid into the new record before saving. The CacheFunction overload adds read-through
 * loading: after a read, a miss, an expiry or a requested refresh triggers loadData, and the
 * loaded result is written back with put.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.DataCacheDao;
import com.galleto.datacenter.dal.dao.model.CacheFunction;
import com.galleto.datacenter.dal.dao.model.ExtDataCache;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Date;
import java.util.List;

public class DataCacheDaoImpl<T> extends AbstractMongoDao<ExtDataCache> implements DataCacheDao<T> {
    private static final Log log = TenantLog.get(DataCacheDaoImpl.class);
    @Override
    public void put(String key, String jsonData,long expireTime) {
        // The existing record's mid is carried into the freshly built record, and createTime is
        // reset to now on every put.
        ExtDataCache data = getData(key);
        ExtDataCache cache = new ExtDataCache();
        cache.setCreateTime(new Date());
        cache.setCacheKey(key);
        cache.setData(jsonData);
        cache.setUpdateTime(new Date());
        cache.setTenantId(AppParmUtil.getTenantId());
        if(data!=null){
            cache.setMid(data.getMid());
        }
        save(cache);
    }

    private ExtDataCache  getData(String key){
        ExtDataCache cacheData = new ExtDataCache();
        cacheData.setTenantId(AppParmUtil.getTenantId());
        cacheData.setCacheKey(key);
        List<ExtDataCache> extDataCaches = queryList(cacheData);
        if(extDataCaches==null || extDataCaches.isEmpty()){
            return null;
        }
        return extDataCaches.get(0);
    }
    @Override
    public T get(String key, Class<T> clazz,long expireTime) {
        ExtDataCache extDataCache = getData(key);
        if(extDataCache==null){
            return null;
        }
        T t;
        Date updateTime = extDataCache.getUpdateTime();
        if(updateTime==null){
            return null;
        }
        // Example: updateTime 1,000 ms and expireTime 60,000 ms give 61,000 ms. A read at 61,001
        // ms returns null, while a read at 61,000 ms still parses the data. Expired records are
        // left in place here.
        if(updateTime.getTime()+expireTime < System.currentTimeMillis()){
            log.info("[数据缓存]数据key{}失效,失效时间为{}ms",key,expireTime);
            return null;
        }

        if(StringUtil.isNotBlank(extDataCache.getData())){
            String data = extDataCache.getData();
            log.info("[数据缓存]获取key:{}结果:{}",key,data);
            t = null;
            try {
                // A parse failure leaves t null, so the caller sees a miss; the CacheFunction
                // overload then reloads the data.
                t = GsonUtil.jsonStringToObject(data, clazz);
            } catch (Exception e) {
                log.warn("[数据缓存]json解析异常，clazz:{},异常：{}",clazz.getName(), e.getMessage());
                log.warn("[数据缓存]json解析异常，将重新发外");
            }
            return t;
        }
        return null;
    }

    @Override
    public T get(String key, Class<T> clazz, CacheFunction<T> function) {
        long time = function.getExpireTime();
        T t = get(key, clazz,time);
        //没有过期,缓存不主动刷新，那么直接从缓存获取
        if(t==null || function.getExpireTime()==0 || function.refresh(t)){
            T josnData = function.loadData();
            // A null load returns null without writing, so the old record stays as it was.
            if(josnData==null){
                return null;
            }
            String jsonDataStr = GsonUtil.objectToJsonString(josnData);
            long expireTime = function.getExpireTime();
            put(key,jsonDataStr,expireTime);
            t = josnData;
        }else{
            log.info("[数据缓存]{}值使用缓存数据{}",key,GsonUtil.objectToJsonString(t));
        }
        return t;
    }

    @Override
    public T get(String key, Class<T> clazz) {
        ExtDataCache extDataCache = getData(key);
        if(extDataCache==null){
            return null;
        }
        T t = null;
        String data = extDataCache.getData();
        log.info("[数据缓存]获取key:{}结果:{}", key, data);
        if ((StringUtil.isNotBlank(data))) {
            try {
                t = GsonUtil.jsonStringToObject(data, clazz);
            } catch (Exception e) {
                log.warn("[数据缓存]json解析异常,key:{},clazz:{},异常：{}", key, clazz.getName(), e.getMessage());
            }
        }
        return t;
    }

    @Override
    public void expire(String key) {
        ExtDataCache data = getData(key);
        if(data==null){
            //数据不存在
            return;
        }
        delete(data);
    }
}
