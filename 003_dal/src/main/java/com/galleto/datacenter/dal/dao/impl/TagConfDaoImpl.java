package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.TagConfDao;
import com.galleto.datacenter.dal.dao.model.tag.TagConfModel;

/**
 * 用户标签配置 Mongo Implement
 */
public class TagConfDaoImpl extends AbstractMongoDao<TagConfModel> implements TagConfDao {
}
