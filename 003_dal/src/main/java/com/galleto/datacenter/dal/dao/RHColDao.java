/*
 * MongoDao bound to RHBean entities, declaring no extra operations.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.RHBean;

public interface RHColDao extends MongoDao<RHBean> {}
