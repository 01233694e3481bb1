/*
 * Runs an iData query that yields only a status and a raw reply, and wraps them in a
 * ThreeCollections with no variables. The Spring-created instance of each concrete handler
 * registers itself by class after injection. Instances created later with a QMsg copy the cache
 * and the service from that instance in the constructor. parse builds a cache key from the
 * message, loads through the cache with a function that queries the service, and copies the status
 * and raw text into the result.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.varhandler;

import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.dal.dao.DataCacheDao;
import com.galleto.datacenter.dal.dao.model.CacheFunction;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.IDataGZService;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.BaseResponse;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 只记录查询状态与原始报文的iData接口: 这些接口的变量未在 EnumExtVarKey 中定义, 结果不含变量.
 * 与其他 VarHandler 一样, 按消息新建的实例从 Spring 管理的同类实例复制依赖.
 */
public abstract class RawVarHandler implements InitializingBean {

    /**
     * Keyed by the concrete subclass, so each handler type has its own prototype; registering the
     * same class again replaces the earlier entry.
     */
    private static final Map<Class<?>, RawVarHandler> PROTOTYPES = new ConcurrentHashMap<Class<?>, RawVarHandler>();

    @Autowired
    private DataCacheDao<BaseResponse> cacheDao;

    @Autowired
    private IDataGZService iDataGZService;

    private final QMsg msg;

    protected RawVarHandler(QMsg msg) {
        this.msg = msg;
        // getClass() is the runtime subclass here, matching the key used in afterPropertiesSet; if
        // no instance of that class has registered yet, both dependencies stay null.
        RawVarHandler prototype = PROTOTYPES.get(getClass());
        if (prototype != null) {
            cacheDao = prototype.cacheDao;
            iDataGZService = prototype.iDataGZService;
        }
    }

    /**
     * 接口编号
     */
    protected abstract String getFunc();

    public ThreeCollections parse() {
        String idNo = msg.getIdNo();
        String userName = msg.getUserName();
        CacheFunction<BaseResponse> function = new BaseCacheFunction<BaseResponse>() {
            @Override
            public BaseResponse loadData() {
                BaseResponse response = iDataGZService.query(getFunc(), userName, idNo);
                // token 过期时重新查询一次
                if (iDataGZService.checkTokenExpire(response)) {
                    response = iDataGZService.query(getFunc(), userName, idNo);
                }
                return response;
            }

            @Override
            public long getExpireTime() {
                return msg.getExpireTime();
            }
        };
        // Example: with component code C, url U and ID number N the key is C_IDATAGZ_U_N; the user
        // name is not part of it, so queries for one ID number under different names share an
        // entry.
        String key = EnumDataComp.IDATA_GZ.getCode() + "_IDATAGZ_" + msg.getUrl() + "_" + idNo;
        BaseResponse response = cacheDao.get(key, BaseResponse.class, function);
        ThreeCollections result = new ThreeCollections();
        result.setUrl(msg.getUrl());
        result.setStatus(response.getStatus());
        result.setOrginData(response.getOrginData());
        // The variable list is always empty, because these interfaces contribute only status and
        // raw text.
        result.setKvs(new ArrayList<ThreeKV>());
        result.setComp(EnumDataComp.IDATA_GZ);
        return result;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Runs once Spring has injected this instance, so the stored prototype already holds both
        // dependencies when later instances copy them.
        PROTOTYPES.put(getClass(), this);
    }
}
