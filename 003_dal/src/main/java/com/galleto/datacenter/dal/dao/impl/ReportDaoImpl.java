/*
 * Queries any report type by date range within the current tenant. The class passed in picks both
 * the datastore and the collection.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.ReportDao;
import com.galleto.datacenter.dal.dao.model.report.CommonReport;
import com.galleto.lang.common.util.StringUtil;

import java.util.Date;
import java.util.List;

import org.mongodb.morphia.query.Query;

/**
 * 报表 Mongo Implement, 集合由报表实体的 @Entity 决定
 */
public class ReportDaoImpl<T extends CommonReport> extends AbstractMongoDao<T> implements ReportDao<T> {

    /**
     * 报表日期在 [startTime, endTime] 内的报表, 按日期升序; 营销线索(reportType)为空时不作条件
     */
    @Override
    public List<T> queryReportList(Class<T> clazz, Date startTime, Date endTime, String reportType) {
        // Both date bounds are inclusive. For a report dated exactly at endTime, the document is
        // included.
        Query<T> query = TenantQuery.of(getDatastore(clazz), clazz).field("reportDate").greaterThanOrEq(startTime)
                .field("reportDate").lessThanOrEq(endTime);
        if (StringUtil.isNotBlank(reportType)) {
            // The filter is on the stored field marketingCues, and it is added only when
            // reportType is not blank.
            query.field("marketingCues").equal(reportType);
        }
        return query.order("reportDate").asList();
    }
}
