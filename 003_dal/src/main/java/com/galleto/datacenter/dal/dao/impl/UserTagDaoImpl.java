package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.UserTagDao;
import com.galleto.datacenter.dal.dao.model.tag.UserTagModel;

/**
 * 用户标签 Mongo Implement
 */
public class UserTagDaoImpl extends AbstractMongoDao<UserTagModel> implements UserTagDao {
}
