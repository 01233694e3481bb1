/*
 * DAO binding DataExtConfBean to AbstractMongoDao; its queryByKey returns null for every key
 * without querying.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.DataExtConfMongoDao;
import com.galleto.datacenter.dal.dao.model.DataExtConfBean;

public class DataExtConfMongoDaoImpl extends AbstractMongoDao<DataExtConfBean> implements DataExtConfMongoDao {
    @Override
    public DataExtConfBean queryByKey(String key) {
        return null;
    }
}
