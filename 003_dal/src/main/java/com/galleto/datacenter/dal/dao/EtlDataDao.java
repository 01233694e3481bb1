/*
 * Generic MongoDao for any entity type extending EtlCommon, with no additions.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.etl.EtlCommon;

public interface EtlDataDao<T extends EtlCommon>  extends MongoDao<T> {

}
