/*
 * Finds the OCR record for an id number within the current tenant.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.SemsetimeOcrRecordDao;
import com.galleto.datacenter.dal.dao.model.SemsetimeOcrRecord;

/**
 * 商汤身份证ocr记录 Mongo Implement
 */
public class SemsetimeOcrRecordDaoImpl extends AbstractMongoDao<SemsetimeOcrRecord> implements SemsetimeOcrRecordDao {

    /**
     * 识别出该身份证号的最近一条记录
     */
    @Override
    public SemsetimeOcrRecord queryone(String idNo) {
        // The id number is matched against the stored field number. Descending updateTime makes
        // get return the latest record, or null when there is none.
        return TenantQuery.of(getDatastore(SemsetimeOcrRecord.class), SemsetimeOcrRecord.class).field("number").equal(idNo)
                .order("-updateTime").get();
    }
}
