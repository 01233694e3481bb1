/*
 * MongoDao bound to TdExtConf entities, declaring no extra operations.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.TdExtConf;

public interface TdExtConfDao extends MongoDao<TdExtConf> {
}
