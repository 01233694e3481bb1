/*
 * MongoDao bound to GeoBean entities, declaring no extra operations.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.GeoBean;

public interface GeoColDao extends MongoDao<GeoBean> {}
