/*
 * MongoDao bound to DataFieldBean entities, declaring no extra operations.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.DataFieldBean;

public interface DataFieldMongoDao extends MongoDao<DataFieldBean> {}
