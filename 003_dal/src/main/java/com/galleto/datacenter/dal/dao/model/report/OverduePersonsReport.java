/*
 * Maps documents of overdue_persons_report, pairing an overdue day-range label with a borrower
 * count on top of the CommonReport fields; no class name is stored.
 */
package com.galleto.datacenter.dal.dao.model.report;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 逾期统计--各期数逾期人数统计
 *
 */
@Entity(value = "overdue_persons_report",noClassnameStored=true)
public class OverduePersonsReport extends CommonReport {
	
	
	
	/**
	 * 逾期天数M1,M2,M3,M3-6,M6+
	 */
	@Property("DAY_NUM_RANGE")
	private String dayNumRange;
	/**
	 * 逾期人数
	 */
	@Property("BORROWER_USER_ID_NUM")
	private String borrowerUserIdNum;

	public String getDayNumRange() {
		return dayNumRange;
	}

	public void setDayNumRange(String dayNumRange) {
		this.dayNumRange = dayNumRange;
	}

	/**
	 * The count is held as a String, so callers must parse it, and a non-numeric value fails at
	 * that parse.
	 */
	public String getBorrowerUserIdNum() {
		return borrowerUserIdNum;
	}

	public void setBorrowerUserIdNum(String borrowerUserIdNum) {
		this.borrowerUserIdNum = borrowerUserIdNum;
	}

}
