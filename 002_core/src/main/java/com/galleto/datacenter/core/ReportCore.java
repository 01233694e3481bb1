package com.galleto.datacenter.core;

import com.galleto.datacenter.dal.dao.model.report.CommonReport;

import java.util.Date;
import java.util.List;

/**
 * Report queries by example object, or by report class with a time range and product filter.
 */
public interface ReportCore {

    /**
     * 查询报告列表
     * 
     * @param sample
     * @return
     */
    public <T extends CommonReport> List<T> queryReport(T sample);

    /**
     * Single-result form of queryReport using the same sample-based matching.
     */
    public <T extends CommonReport> T queryReportOne(T sample);

    /**
     * 根据类查询过滤条件查询信息
     * @param clazz
     * @param startTime
     * @param endTime
     * @param productId
     * @return
     */
    public <T extends CommonReport> List<T> queryReportList(Class<T> clazz, Date startTime, Date endTime,String productId);
}
