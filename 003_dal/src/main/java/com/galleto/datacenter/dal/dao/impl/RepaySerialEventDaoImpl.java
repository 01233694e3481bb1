/*
 * Lists a user's repayment serial events above an amount within the current tenant, newest trade
 * first.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.RepaySerialEventDao;
import com.galleto.datacenter.dal.dao.model.event.RepaySerialEventModel;

import java.util.List;

import org.mongodb.morphia.query.Query;

/**
 * 还款流水事件 Mongo Implement
 */
public class RepaySerialEventDaoImpl extends AbstractMongoDao<RepaySerialEventModel> implements RepaySerialEventDao {

    /**
     * 用户(调用方传入用户编号)单笔还款金额大于 minSerialAmt 的流水, 最新的在前
     */
    @Override
    public List<RepaySerialEventModel> queryGtAmt(String userId, Double minSerialAmt, Integer queryCount) {
        // The greater-than is strict: with minSerialAmt 100, a repayment of exactly 100.0 is left
        // out.
        Query<RepaySerialEventModel> query = TenantQuery.of(getDatastore(RepaySerialEventModel.class), RepaySerialEventModel.class)
                .field("userId").equal(userId).field("repayAmt").greaterThan(minSerialAmt).order("-tradeTime");
        // A null, zero or negative queryCount returns every match.
        if (queryCount != null && queryCount > 0) {
            query.limit(queryCount);
        }
        return query.asList();
    }
}
