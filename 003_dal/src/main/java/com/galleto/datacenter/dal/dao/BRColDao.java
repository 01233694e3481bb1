/*
 * MongoDao bound to BRBean entities, declaring no extra operations.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.BRBean;

public interface BRColDao extends MongoDao<BRBean> {}
