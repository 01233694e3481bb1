/*
 * MongoDao bound to DecisionStep entities, declaring no extra operations.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.DecisionStep;

public interface DecisionStepMongoDao extends MongoDao<DecisionStep> {
}
