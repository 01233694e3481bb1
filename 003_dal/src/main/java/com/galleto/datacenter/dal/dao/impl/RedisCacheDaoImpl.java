/*
 * Caches values in a Redis cluster as Gson JSON, and Redis drops each key once its lifetime in
 * seconds runs out. Every instance shares one static cluster connection. setJedisCluster must
 * install that connection before any call, or each call throws IllegalStateException. The
 * loader-driven get first reads through get(key, clazz). On a miss it calls the CacheFunction and
 * writes the new value back through put.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.DataCacheDao;
import com.galleto.datacenter.dal.dao.model.CacheFunction;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import redis.clients.jedis.JedisCluster;

/**
 * 数据缓存 Redis Implement: 值为Gson json, 由redis按存活时间(秒)自行过期.
 * 不是bean, 由调用方 new 出; redis集群连接由启动配置(DataCenterConfig)交给它
 */
public class RedisCacheDaoImpl<T> implements DataCacheDao<T> {
    private static final Log log = TenantLog.get(RedisCacheDaoImpl.class);

    /**
     * Static and volatile, so a connection installed once at startup is seen by every instance and
     * every thread.
     */
    private static volatile JedisCluster jedisCluster;

    /**
     * 缓存存活时间, 秒
     */
    private final int expireSeconds;

    public RedisCacheDaoImpl(int expireSeconds) {
        this.expireSeconds = expireSeconds;
    }

    public static void setJedisCluster(JedisCluster cluster) {
        jedisCluster = cluster;
    }

    private static JedisCluster jedis() {
        if (jedisCluster == null) {
            throw new IllegalStateException("RedisCacheDaoImpl未初始化redis连接");
        }
        return jedisCluster;
    }

    /**
     * 存入缓存, expireTime 为存活秒数
     */
    @Override
    public void put(String key, String value, long expireTime) {
        // The long lifetime is narrowed to int, so values above Integer.MAX_VALUE wrap around.
        jedis().setex(key, (int) expireTime, value);
    }

    /**
     * 过期由redis负责, 不再按 expireTime 判断
     */
    @Override
    public T get(String key, Class<T> tClass, long expireTime) {
        return get(key, tClass);
    }

    @Override
    public T get(String key, Class<T> tClass, CacheFunction<T> function) {
        // 没有缓存key时不走缓存, 直接加载
        if (key == null) {
            return function.loadData();
        }
        T t = get(key, tClass);
        //缓存没有, 不缓存, 或需要刷新时重新加载
        if (t == null || function.getExpireTime() == 0 || function.refresh(t)) {
            T data = function.loadData();
            // A null load is returned without writing anything, so the next call loads again.
            if (data == null) {
                return null;
            }
            put(key, GsonUtil.objectToJsonString(data), expireSeconds);
            t = data;
        } else {
            log.info("[redis缓存]{}值使用缓存数据", key);
        }
        return t;
    }

    @Override
    public void expire(String cacheKey) {
        // Removes the key at once instead of shortening its lifetime.
        jedis().del(cacheKey);
    }

    @Override
    public T get(String key, Class<T> clazz) {
        String data = jedis().get(key);
        log.debug("[redis缓存]获取key:{}结果:{}", key, data);
        // A missing key and a blank value both count as a miss.
        if (StringUtil.isBlank(data)) {
            return null;
        }
        try {
            return GsonUtil.jsonStringToObject(data, clazz);
        } catch (Exception e) {
            log.warn("[redis缓存]json解析异常,key:{},clazz:{},异常：{}", key, clazz.getName(), e.getMessage());
            return null;
        }
    }
}
