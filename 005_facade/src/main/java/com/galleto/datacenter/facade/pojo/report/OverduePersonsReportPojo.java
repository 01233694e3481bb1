/*
 * Pairs an overdue day-range label with an account count on top of BaseReport. Both are stored as
 * strings, so the count is text and has to be parsed before any arithmetic, and neither value is
 * validated.
 */
package com.galleto.datacenter.facade.pojo.report;

/**
 * 逾期账户报表类目表
 */
public class OverduePersonsReportPojo extends BaseReport {
    /**
     * 报表查询的时间范围
     */
    private String dayNumRange;
    /**
     * 逾期账户统计
     */
    private String borrowerUserIdNum;

    public String getDayNumRange() {
        return dayNumRange;
    }

    public void setDayNumRange(String dayNumRange) {
        this.dayNumRange = dayNumRange;
    }

    public String getBorrowerUserIdNum() {
        return borrowerUserIdNum;
    }

    public void setBorrowerUserIdNum(String borrowerUserIdNum) {
        this.borrowerUserIdNum = borrowerUserIdNum;
    }
}
