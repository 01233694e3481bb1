/*
 * Holds the query for one report day: the date, an optional multi-merchant value, and the Class of
 * the BaseReport subtype the caller wants back.
 */
package com.galleto.datacenter.facade.request.report;

import com.galleto.datacenter.facade.pojo.report.BaseReport;

import java.io.Serializable;
import java.util.Date;

import net.sf.oval.constraint.NotNull;

public class BaseReportRequest<T extends BaseReport> implements Serializable {

	/**
	 * 报表日
	 */
	private Date reportDay;

	/**
	 * 如果是多商户需要传入值
	 */
	private String marketingCues;


    /**
     * A Class<T> is kept because generics are erased at runtime. OVal validation reports a
     * violation with error code 000001 when this is null.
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


	public Date getReportDay() {
		return reportDay;
	}

	public void setReportDay(Date reportDay) {
		this.reportDay = reportDay;
	}
}
