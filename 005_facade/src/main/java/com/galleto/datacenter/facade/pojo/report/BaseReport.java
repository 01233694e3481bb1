/*
 * Abstract base for reports that gives each one a report date; it cannot be instantiated itself,
 * only through a subclass.
 */
package com.galleto.datacenter.facade.pojo.report;

import java.io.Serializable;
import java.util.Date;

/**
 * 报表基类
 */
public abstract class BaseReport implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The Date reference is stored and returned as is, with no copy.
     */
    private Date reportDate; //报表日期

    public Date getReportDate() {
        return reportDate;
    }

    public void setReportDate(Date reportDate) {
        this.reportDate = reportDate;
    }
}
