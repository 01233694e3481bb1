/*
 * MongoDao bound to ExtDataSerialModel entities, declaring no extra operations.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.ExtDataSerialModel;

public interface ExtDataSerialDao extends MongoDao<ExtDataSerialModel> {
}
