/*
 * MongoDao bound to BatchTaskRecordModel entities, declaring no extra operations.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.BatchTaskRecordModel;

public interface BatchTaskRecordDao  extends MongoDao<BatchTaskRecordModel> {
}
