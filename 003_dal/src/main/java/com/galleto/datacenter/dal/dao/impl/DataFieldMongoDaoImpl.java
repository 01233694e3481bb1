/*
 * DAO binding the DataFieldBean field configuration model to AbstractMongoDao, adding no methods.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.DataFieldMongoDao;
import com.galleto.datacenter.dal.dao.model.DataFieldBean;

public class DataFieldMongoDaoImpl extends AbstractMongoDao<DataFieldBean> implements DataFieldMongoDao {
}
