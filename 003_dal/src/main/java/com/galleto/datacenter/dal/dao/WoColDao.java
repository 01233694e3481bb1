/*
 * MongoDao bound to WoBean entities, declaring no extra operations.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.WoBean;

public interface WoColDao extends MongoDao<WoBean> {}
