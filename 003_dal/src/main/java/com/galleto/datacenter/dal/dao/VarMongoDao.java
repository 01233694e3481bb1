package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.SupCollections;

/**
 * <p>指标配置Dao</p>
 *
 */
public interface VarMongoDao<T extends SupCollections> extends MongoDao<T> {

}
