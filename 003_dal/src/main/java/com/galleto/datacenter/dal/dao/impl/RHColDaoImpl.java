package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.RHColDao;
import com.galleto.datacenter.dal.dao.model.RHBean;

/**
 * 融慧白名单记录, 存于 datacore_three Mongo Implement
 */
public class RHColDaoImpl extends AbstractMongoDao<RHBean> implements RHColDao {
}
