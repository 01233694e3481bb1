/*
 * MongoDao bound to DevInfoModel entities, declaring no extra operations.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.DevInfoModel;

public interface DevInfoDao  extends MongoDao<DevInfoModel> {}
