/*
 * DAO binding BRWitLitRegisBean to the generic AbstractMongoDao base, with no methods of its own.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.BRWitListRegisDao;
import com.galleto.datacenter.dal.dao.model.BRWitLitRegisBean;

public class BRWitListRegisDaoImpl extends AbstractMongoDao<BRWitLitRegisBean> implements BRWitListRegisDao {
}
