/*
 * MongoDao bound to AutoCallList entities, declaring no extra operations.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.AutoCallList;

public interface AutoCallListDao extends MongoDao<AutoCallList> {}
