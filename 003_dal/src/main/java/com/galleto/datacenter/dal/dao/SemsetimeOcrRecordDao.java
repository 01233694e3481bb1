/*
 * MongoDao for SemsetimeOcrRecord, adding one single-record lookup by idNo.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.SemsetimeOcrRecord;

public interface SemsetimeOcrRecordDao extends MongoDao<SemsetimeOcrRecord> {

    public SemsetimeOcrRecord queryone(String idNo);

}
