package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.GeoColDao;
import com.galleto.datacenter.dal.dao.model.GeoBean;

/**
 * 集奥白名单记录, 存于 datacore_three Mongo Implement
 */
public class GeoColDaoImpl extends AbstractMongoDao<GeoBean> implements GeoColDao {
}
