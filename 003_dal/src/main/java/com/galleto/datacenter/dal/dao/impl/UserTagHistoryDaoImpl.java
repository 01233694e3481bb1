package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.UserTagHistoryDao;
import com.galleto.datacenter.dal.dao.model.tag.UserTagHistoryModel;

/**
 * 用户标签历史 Mongo Implement
 */
public class UserTagHistoryDaoImpl extends AbstractMongoDao<UserTagHistoryModel> implements UserTagHistoryDao {
}
