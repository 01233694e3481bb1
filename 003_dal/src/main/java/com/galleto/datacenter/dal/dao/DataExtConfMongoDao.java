/*
 * MongoDao for DataExtConfBean, adding a single lookup by key.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.DataExtConfBean;

public interface DataExtConfMongoDao extends MongoDao<DataExtConfBean> {

    DataExtConfBean queryByKey(String item);
}
