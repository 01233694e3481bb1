/*
 * Abstract base for report entities that adds a report date, a separate string report time and
 * marketing cues to CommonKey. It carries no @Entity, so each concrete subclass names its own
 * collection and inherits these three stored keys.
 */
package com.galleto.datacenter.dal.dao.model.report;

import com.galleto.datacenter.dal.dao.model.CommonKey;

import java.util.Date;

import org.mongodb.morphia.annotations.Property;

/**
 * 报表实体基类: 报表日期与营销线索
 */
public abstract class CommonReport extends CommonKey {

    @Property("REPORT_DATE")
    private Date reportDate;

    /**
     * Kept as a String apart from reportDate, so this class enforces no time format.
     */
    @Property("REPORT_TIME")
    private String reportTime;

    @Property("MARKETING_CUES")
    private String marketingCues;

    public Date getReportDate() {
        return reportDate;
    }

    public void setReportDate(Date reportDate) {
        this.reportDate = reportDate;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getMarketingCues() {
        return marketingCues;
    }

    public void setMarketingCues(String marketingCues) {
        this.marketingCues = marketingCues;
    }
}
