package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.KyhLoanRiskDao;
import com.galleto.datacenter.dal.dao.model.KyhLoanRiskBean;

/**
 * 卡易花风险信息 Mongo Implement
 */
public class KyhLoanRiskDaoImpl extends AbstractMongoDao<KyhLoanRiskBean> implements KyhLoanRiskDao {
}
