/*
 * Generic MongoDao for CommonReport subtypes, adding a query by report type between a start and an
 * end time.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.report.CommonReport;

import java.util.Date;
import java.util.List;

public interface ReportDao <T extends CommonReport> extends MongoDao<T> {
    List<T> queryReportList(Class<T> clazz, Date startTime, Date endTime, String reportType);
}
