/*
 * Request holding only the statistics date for the daily-average loan report; no constraint is
 * declared, so the date may be null.
 */
package com.galleto.datacenter.facade.request.report;

import java.io.Serializable;
import java.util.Date;

/**
 *  请求参数 日均放款统计（贷中）
 */
public class LoanAvgReportRequest implements Serializable {

    /**
     * 统计日期
     */
    private Date reportDay;

    public Date getReportDay() {
        return reportDay;
    }

    public void setReportDay(Date reportDay) {
        this.reportDay = reportDay;
    }
}
