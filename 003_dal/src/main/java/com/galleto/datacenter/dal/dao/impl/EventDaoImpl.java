package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.EventDao;
import com.galleto.datacenter.dal.dao.model.event.CommonEventModel;

import java.util.List;

import org.mongodb.morphia.Datastore;
import org.mongodb.morphia.query.Query;

/**
 * 行为事件 Mongo Implement, 各事件类型共用, 集合由事件实体的 @Entity 决定
 */
public class EventDaoImpl<T extends CommonEventModel> extends AbstractMongoDao<T> implements EventDao<T> {

    /**
     * 查询一批用户的事件, 最新的在前, queryCount 为空或不大于0时不限条数
     */
    @Override
    public List<T> query(Class<T> clazz, List<String> related, Integer queryCount) {
        Query<T> query = TenantQuery.of(getDatastore(clazz), clazz).field("userId").in(related).order("-mid");
        if (queryCount != null && queryCount > 0) {
            query.limit(queryCount);
        }
        return query.asList();
    }

    @Override
    public Datastore getDatastore(Class<T> clazz) {
        return super.getDatastore(clazz);
    }
}
