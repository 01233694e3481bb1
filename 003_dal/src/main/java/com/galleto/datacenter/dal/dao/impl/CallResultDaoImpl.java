/*
 * DAO binding CallResultBean to the generic AbstractMongoDao base, adding no methods.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.CallResultDao;
import com.galleto.datacenter.dal.dao.model.CallResultBean;

public class CallResultDaoImpl extends AbstractMongoDao<CallResultBean> implements CallResultDao {
}
