/*
 * Maps the loan_return_overdue collection through Morphia, holding the current overdue day count
 * and the current overdue amount, both as Strings.
 */
package com.galleto.datacenter.dal.dao.model.etl;

import com.galleto.datacenter.facade.pojo.Alias;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

@Entity(value = "loan_return_overdue", noClassnameStored = true)
public class LoanReturnOverdue extends EtlCommon {
	@Alias(aliNames = "LRU_OVERDUE_DAYS",aliNameCN="逾期.当前逾期天数")
	@Property("LRU_OVERDUE_DAYS")
	private String lruOverdueDays;
	
	@Alias(aliNames = "LRU_OVERDUE_AMT",aliNameCN="逾期.当前逾期金额")
	@Property("LRU_OVERDUE_AMT")
	private String lruOverdueAmt;

	public String getLruOverdueDays() {
		return lruOverdueDays;
	}

	public void setLruOverdueDays(String lruOverdueDays) {
		this.lruOverdueDays = lruOverdueDays;
	}

	public String getLruOverdueAmt() {
		return lruOverdueAmt;
	}

	public void setLruOverdueAmt(String lruOverdueAmt) {
		this.lruOverdueAmt = lruOverdueAmt;
	}

	

	
}
