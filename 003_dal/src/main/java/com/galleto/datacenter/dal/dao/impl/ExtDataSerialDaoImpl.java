package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.ExtDataSerialDao;
import com.galleto.datacenter.dal.dao.model.ExtDataSerialModel;

/**
 * 三方数据调用流水
 */
public class ExtDataSerialDaoImpl extends AbstractMongoDao<ExtDataSerialModel> implements ExtDataSerialDao {
}
