package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.DecisionSessionMongoDao;
import com.galleto.datacenter.dal.dao.model.DecisionSession;

/**
 * 决策会话 Mongo Implement
 */
public class DecisionSessionMongoDaoImpl extends AbstractMongoDao<DecisionSession> implements DecisionSessionMongoDao {
}
