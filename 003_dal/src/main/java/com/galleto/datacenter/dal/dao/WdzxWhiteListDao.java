/*
 * MongoDao bound to WdzxBean entities, declaring no extra operations.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.WdzxBean;

public interface WdzxWhiteListDao extends MongoDao<WdzxBean> {}
