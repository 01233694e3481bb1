/*
 * DAO binding AutoCallList to the generic AbstractMongoDao base, adding no methods.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.AutoCallListDao;
import com.galleto.datacenter.dal.dao.model.AutoCallList;

public class AutoCallListDaoImpl extends AbstractMongoDao<AutoCallList> implements AutoCallListDao {
}
