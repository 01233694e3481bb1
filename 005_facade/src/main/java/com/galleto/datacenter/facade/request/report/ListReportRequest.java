/*
 * Holds a date-range report query: start and end dates, an optional multi-merchant value, and the
 * Class of the BaseReport subtype wanted. Unlike the single-day request, it has no report day.
 */
package com.galleto.datacenter.facade.request.report;

import com.galleto.datacenter.facade.pojo.report.BaseReport;

import java.io.Serializable;
import java.util.Date;

import net.sf.oval.constraint.NotNull;

public class ListReportRequest<T extends BaseReport> implements Serializable {

	/**
	 * 如果是多商户需要传入值
	 */
	private String marketingCues;
    private Date startDate;
    /**
     * This is the end of the range that begins at startDate. Only clazz is validated, so either
     * date may be null and their order is not checked here.
     */
    private Date endtartDate;


    /**
     * The required-type rule matches the single-day request, with error code 000001.
     */
    @NotNull(errorCode = "000001", message = "类型")
    private Class<T> clazz;

    public String getMarketingCues() {
        return marketingCues;
    }

    public void setMarketingCues(String marketingCues) {
        this.marketingCues = marketingCues;
    }

    public Class<T> getClazz() {
        return clazz;
    }

    public void setClazz(Class<T> clazz) {
        this.clazz = clazz;
    }

    public Date getEndtartDate() {
        return endtartDate;
    }

    public void setEndtartDate(Date endtartDate) {
        this.endtartDate = endtartDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
