package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.DevInfoDao;
import com.galleto.datacenter.dal.dao.model.DevInfoModel;

/**
 * 设备环境信息 Mongo Implement
 */
public class DevInfoDaoImpl extends AbstractMongoDao<DevInfoModel> implements DevInfoDao {
}
