package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.EtlDataDao;
import com.galleto.datacenter.dal.dao.model.etl.EtlCommon;

/**
 * ETL数据 Mongo Implement, 各ETL实体共用, 集合由实体的 @Entity 决定
 */
public class EtlDataDaoImpl<T extends EtlCommon> extends AbstractMongoDao<T> implements EtlDataDao<T> {
}
