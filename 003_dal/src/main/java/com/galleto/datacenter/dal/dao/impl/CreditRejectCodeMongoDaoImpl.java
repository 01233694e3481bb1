package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.CreditRejectCodeMongoDao;
import com.galleto.datacenter.dal.dao.model.CreditRejectCodeBean;

/***
 * 授信拒绝原因code Mongo Implement
 */
public class CreditRejectCodeMongoDaoImpl extends AbstractMongoDao<CreditRejectCodeBean> implements CreditRejectCodeMongoDao {
}
