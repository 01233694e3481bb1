/*
 * Builds Morphia queries limited to the current tenant. The DAO implementations in this package
 * share it.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.StringUtil;

import org.mongodb.morphia.Datastore;
import org.mongodb.morphia.query.Query;

/**
 * DAO实现共用: 建立带当前租户条件的查询, 与 queryByExample 一样只查本租户的数据
 */
final class TenantQuery {

    private TenantQuery() {
    }

    static <T> Query<T> of(Datastore datastore, Class<T> clazz) {
        Query<T> query = datastore.createQuery(clazz);
        String tenantId = AppParmUtil.getTenantId();
        // A blank tenant id adds no condition, so the query then covers every tenant's documents.
        if (StringUtil.isNotBlank(tenantId)) {
            query.field("tenantId").equal(tenantId);
        }
        return query;
    }
}
