/*
 * Queries credit application events by household address, IP or device, newest first by
 * applyStartTime. Each query is built on TenantQuery over this entity's datastore. The time field
 * holds text, so date bounds are first formatted by text with DATE_TIME_PATTERN. Comparing them as
 * strings orders them like times only while the stored text and that pattern share one
 * fixed-width, year-first layout.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.CreditApplyBindMongoDao;
import com.galleto.datacenter.dal.dao.model.event.CreditApplyEventModel;
import com.galleto.lang.common.util.DateUtil;

import java.util.Date;
import java.util.List;

import org.mongodb.morphia.query.Query;

/**
 * 授信申请事件 Mongo Implement; 时间条件用申请时间 applyStartTime("yyyy-MM-dd HH:mm:ss" 文本, 与内部交叉验证一致)
 */
public class CreditApplyBindMongoDaoImpl extends AbstractMongoDao<CreditApplyEventModel> implements CreditApplyBindMongoDao {

    private static final String TIME = "applyStartTime";

    /**
     * 同一户籍地址(简址)的最近 size 条授信申请
     */
    @Override
    public List<CreditApplyEventModel> queryByAddrTime(String addressId, int size) {
        Query<CreditApplyEventModel> query = query().field("householdAddressSimple").equal(addressId).order("-" + TIME);
        // A size of 0 or below leaves the list unlimited.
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
        // day is added to now and the result is cut to the start of that day. At 15:00 on some day
        // D, for example, day -6 gives D-6 at 00:00:00, so the window spans seven calendar days
        // including today.
        Date start = DateUtil.getDayBegin(DateUtil.addDate(new Date(), day));
        return query().field("ipAddress").equal(ip).field(TIME).greaterThanOrEq(text(start)).order("-" + TIME).asList();
    }

    @Override
    public List<CreditApplyEventModel> queryByDeviceId(String deviceId, Date timeStart, Integer size) {
        // The lower bound is inclusive, and a null or non-positive size returns every match.
        Query<CreditApplyEventModel> query = query().field("deviceId").equal(deviceId).field(TIME).greaterThanOrEq(text(timeStart))
                .order("-" + TIME);
        if (size != null && size > 0) {
            query.limit(size);
        }
        return query.asList();
    }

    private Query<CreditApplyEventModel> query() {
        return TenantQuery.of(getDatastore(CreditApplyEventModel.class), CreditApplyEventModel.class);
    }

    private static String text(Date date) {
        return DateUtil.getDate(date, DateUtil.DATE_TIME_PATTERN);
    }
}
