/*
 * Fetches a user's newest valuation record within the current tenant.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.VqRecordDao;
import com.galleto.datacenter.dal.dao.model.VqRecord;

/**
 * 房产估值记录 Mongo Implement
 */
public class VqRecordDaoImpl extends AbstractMongoDao<VqRecord> implements VqRecordDao {

    @Override
    public VqRecord queryLast(String userId) {
        // Descending createTime makes get return the newest record, or null when the user has
        // none.
        return TenantQuery.of(getDatastore(VqRecord.class), VqRecord.class).field("userId").equal(userId).order("-createTime").get();
    }
}
