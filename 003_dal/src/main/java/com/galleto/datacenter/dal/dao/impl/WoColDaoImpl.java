package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.WoColDao;
import com.galleto.datacenter.dal.dao.model.WoBean;

/**
 * 联通白名单记录, 存于 datacore_three Mongo Implement
 */
public class WoColDaoImpl extends AbstractMongoDao<WoBean> implements WoColDao {
}
