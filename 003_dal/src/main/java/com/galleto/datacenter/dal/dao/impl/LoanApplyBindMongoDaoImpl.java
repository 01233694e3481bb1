/*
 * Queries loan draw-down events by household address, IP, device, or user and date range,
 * filtering and sorting on submitTime. That field is text, so every date bound is formatted with
 * DATE_TIME_PATTERN before comparison. The ranges hold only while stored values use the same
 * fixed-width layout. The address, IP and device queries return the newest first, and the
 * date-range query returns the oldest first.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.LoanApplyBindMongoDao;
import com.galleto.datacenter.dal.dao.model.event.LoanApplyEventModel;
import com.galleto.lang.common.util.DateUtil;

import java.util.Date;
import java.util.List;

import org.mongodb.morphia.query.Query;

/**
 * 提现申请事件 Mongo Implement; 时间条件用提现时间 submitTime("yyyy-MM-dd HH:mm:ss" 文本, 与内部交叉验证一致)
 */
public class LoanApplyBindMongoDaoImpl extends AbstractMongoDao<LoanApplyEventModel> implements LoanApplyBindMongoDao {

    private static final String TIME = "submitTime";

    /**
     * 同一户籍地址(简址)的最近 size 条提现申请
     */
    @Override
    public List<LoanApplyEventModel> queryByAddrTime(String addressId, int size) {
        Query<LoanApplyEventModel> query = query().field("householdAddressSimple").equal(addressId).order("-" + TIME);
        // A size of 0 or below leaves the list unlimited.
        if (size > 0) {
            query.limit(size);
        }
        return query.asList();
    }

    /**
     * 同一ip的提现申请; day 为相对今天的天数(如-6), 取从那天零点起的申请
     */
    @Override
    public List<LoanApplyEventModel> queryByIpTime(String ip, int day) {
        // day 0 gives today from 00:00:00, and day -1 gives yesterday from 00:00:00. No upper
        // bound applies.
        Date start = DateUtil.getDayBegin(DateUtil.addDate(new Date(), day));
        return query().field("ipAddress").equal(ip).field(TIME).greaterThanOrEq(text(start)).order("-" + TIME).asList();
    }

    @Override
    public List<LoanApplyEventModel> queryByDeviceId(String deviceId, Date timeStart, Integer size) {
        Query<LoanApplyEventModel> query = query().field("deviceId").equal(deviceId).field(TIME).greaterThanOrEq(text(timeStart))
                .order("-" + TIME);
        // A null size, or one of 0 or below, returns every match from timeStart on, with timeStart
        // included.
        if (size != null && size > 0) {
            query.limit(size);
        }
        return query.asList();
    }

    /**
     * 用户在 [startDate, endDate] 内的提现申请
     */
    @Override
    public List<LoanApplyEventModel> queryListByDateRange(String userId, Date startDate, Date endDate) {
        // Both bounds are inclusive and compared as text. An endDate whose time is 00:00:00
        // therefore excludes later draw-downs on that day, so a caller who wants the whole day
        // must pass its last second.
        return query().field("userId").equal(userId).field(TIME).greaterThanOrEq(text(startDate))
                .field(TIME).lessThanOrEq(text(endDate)).order(TIME).asList();
    }

    private Query<LoanApplyEventModel> query() {
        return TenantQuery.of(getDatastore(LoanApplyEventModel.class), LoanApplyEventModel.class);
    }

    private static String text(Date date) {
        return DateUtil.getDate(date, DateUtil.DATE_TIME_PATTERN);
    }
}
