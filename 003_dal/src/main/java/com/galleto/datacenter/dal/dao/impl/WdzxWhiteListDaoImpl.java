package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.WdzxWhiteListDao;
import com.galleto.datacenter.dal.dao.model.WdzxBean;

/**
 * 万达征信白名单记录, 存于 datacore_three Mongo Implement
 */
public class WdzxWhiteListDaoImpl extends AbstractMongoDao<WdzxBean> implements WdzxWhiteListDao {
}
