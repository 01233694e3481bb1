package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.DecisionStepMongoDao;
import com.galleto.datacenter.dal.dao.model.DecisionStep;

/**
 * 决策步骤 Mongo Implement
 */
public class DecisionStepMongoDaoImpl extends AbstractMongoDao<DecisionStep> implements DecisionStepMongoDao {
}
