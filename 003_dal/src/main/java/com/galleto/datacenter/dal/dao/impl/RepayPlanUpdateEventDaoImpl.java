/*
 * Reads a user's repayment plan events within the current tenant. The private query() adds the
 * tenant condition, and each method then adds its own user, date and status conditions.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.RepayPlanUpdateEventDao;
import com.galleto.datacenter.dal.dao.model.event.RepayPlanUpdateEventModel;

import java.util.Date;
import java.util.List;

import org.mongodb.morphia.query.Query;

/**
 * 还款计划更新事件 Mongo Implement
 */
public class RepayPlanUpdateEventDaoImpl extends AbstractMongoDao<RepayPlanUpdateEventModel> implements RepayPlanUpdateEventDao {

    /**
     * 用户自 findStartDate 起应还、状态在 statusList 中的还款计划(调用方传入用户编号与状态列表)
     */
    @Override
    public List<RepayPlanUpdateEventModel> queryPepqyPlan(Date findStartDate, String userId, List<String> statusList, Integer limit) {
        // All conditions apply together, and results are newest first. An empty statusList makes
        // the $in match nothing, so the result is empty.
        Query<RepayPlanUpdateEventModel> query = query().field("userId").equal(userId).field("preRepayDate").greaterThanOrEq(findStartDate)
                .field("repayPlanStatus").in(statusList).order("-preRepayDate");
        // A null, zero or negative limit leaves the result uncapped.
        if (limit != null && limit > 0) {
            query.limit(limit);
        }
        return query.asList();
    }

    /**
     * 用户应还日在 [startTime, endTime] 内的还款计划
     */
    @Override
    public List<RepayPlanUpdateEventModel> queryListByDateRange(String userId, Date startTime, Date endTime) {
        // Both bounds are inclusive and results come oldest first, unlike the descending order
        // above.
        return query().field("userId").equal(userId).field("preRepayDate").greaterThanOrEq(startTime)
                .field("preRepayDate").lessThanOrEq(endTime).order("preRepayDate").asList();
    }

    /**
     * Every query here starts from this call, so none of them can see another tenant's events.
     */
    private Query<RepayPlanUpdateEventModel> query() {
        return TenantQuery.of(getDatastore(RepayPlanUpdateEventModel.class), RepayPlanUpdateEventModel.class);
    }
}
