package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.CreditApplyBindMongoDao;
import com.galleto.datacenter.dal.dao.model.event.CreditApplyEventModel;
import com.galleto.lang.common.util.DateUtil;

import java.util.Date;
import java.util.List;

import org.mongodb.morphia.query.Query;

/**
 * 授信申请事件 Mongo Implement
 */
public class CreditApplyBindMongoDaoImpl extends AbstractMongoDao<CreditApplyEventModel> implements CreditApplyBindMongoDao {

    /**
     * 同一户籍地址(简址)的最近 size 条授信申请
     */
    @Override
    public List<CreditApplyEventModel> queryByAddrTime(String addressId, int size) {
        Query<CreditApplyEventModel> query = query().field("householdAddressSimple").equal(addressId).order("-createTime");
        if (size > 0) {
            query.limit(size);
        }
        return query.asList();
    }

    /**
     * 同一ip的授信申请; day 为相对今天的天数(如-6), 取从那天零点起的申请
     */
    @Override
    public List<CreditApplyEventModel> queryByIpTime(String ip, int day) {
        Date start = DateUtil.getDayBegin(DateUtil.addDate(new Date(), day));
        return query().field("ipAddress").equal(ip).field("createTime").greaterThanOrEq(start).order("-createTime").asList();
    }

    @Override
    public List<CreditApplyEventModel> queryByDeviceId(String deviceId, Date timeStart, Integer size) {
        Query<CreditApplyEventModel> query = query().field("deviceId").equal(deviceId).field("createTime").greaterThanOrEq(timeStart)
                .order("-createTime");
        if (size != null && size > 0) {
            query.limit(size);
        }
        return query.asList();
    }

    private Query<CreditApplyEventModel> query() {
        return TenantQuery.of(getDatastore(CreditApplyEventModel.class), CreditApplyEventModel.class);
    }
}
