/*
 * MongoDao bound to DecisionSession entities, declaring no extra operations.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.DecisionSession;

public interface DecisionSessionMongoDao extends MongoDao<DecisionSession> {
}
