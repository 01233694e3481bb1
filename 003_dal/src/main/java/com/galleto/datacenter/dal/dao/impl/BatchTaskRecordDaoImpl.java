/*
 * DAO binding BatchTaskRecordModel to the generic AbstractMongoDao base, with no methods of its
 * own.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.BatchTaskRecordDao;
import com.galleto.datacenter.dal.dao.model.BatchTaskRecordModel;

public class BatchTaskRecordDaoImpl extends AbstractMongoDao<BatchTaskRecordModel> implements BatchTaskRecordDao {
}
