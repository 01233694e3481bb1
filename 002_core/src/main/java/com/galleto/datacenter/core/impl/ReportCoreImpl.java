/*
 * Passes marketing report queries to one injected ReportDao and casts its CommonReport results
 * back to the caller's subtype T. Each method hands its condition or filter straight through and
 * adds at most a null fallback.
 */
package com.galleto.datacenter.core.impl;

import com.galleto.datacenter.core.ReportCore;
import com.galleto.datacenter.dal.dao.ReportDao;
import com.galleto.datacenter.dal.dao.model.report.CommonReport;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 营销报表实现类
 *
 *
 */
@Component
public class ReportCoreImpl implements ReportCore {
    /**
     * 报表信息
     */
    @Autowired
    private ReportDao<CommonReport> report;

    @Override
    public <T extends CommonReport> List<T> queryReport(T condition) {
        List<T> commonReports = (List<T>) report.queryList(condition);
        return commonReports;
    }

    @Override
    public <T extends CommonReport> T queryReportOne(T condition) {
        // Asks the DAO for at most one row ordered by the key "-reportDate" and returns that first
        // row, or null when the DAO returns null or an empty list.
        List<T> commonReports = (List<T>) report.queryList(condition, "-reportDate", 1);
        if (commonReports != null && commonReports.size() >= 1) {
            return commonReports.get(0);
        }
        return null;
    }

    @Override
    public <T extends CommonReport> List<T> queryReportList(Class<T> aClass,
            Date startDate,
            Date endtartDate,
            String marketingCues) {
        List<T> commonReports = (List<T>) report.queryReportList((Class<CommonReport>) aClass, startDate, endtartDate, marketingCues);
        return commonReports;
    }

}
