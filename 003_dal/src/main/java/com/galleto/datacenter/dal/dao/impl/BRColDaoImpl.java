/*
 * DAO binding BRBean to the generic AbstractMongoDao base, adding no methods.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.BRColDao;
import com.galleto.datacenter.dal.dao.model.BRBean;

public class BRColDaoImpl extends AbstractMongoDao<BRBean> implements BRColDao {
}
