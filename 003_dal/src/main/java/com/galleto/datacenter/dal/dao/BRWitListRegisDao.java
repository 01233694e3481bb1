/*
 * MongoDao bound to BRWitLitRegisBean entities, declaring no extra operations.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.BRWitLitRegisBean;

public interface BRWitListRegisDao extends MongoDao<BRWitLitRegisBean> {}
