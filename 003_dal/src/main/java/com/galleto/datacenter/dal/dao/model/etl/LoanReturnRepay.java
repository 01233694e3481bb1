/*
 * Maps the loan_return_repay collection through Morphia, describing the previous instalment. It
 * holds the days since that instalment was actually repaid, the total and principal actually
 * repaid, and the days since it was due. All four values are Strings, and each @Alias name equals
 * its @Property key.
 */
package com.galleto.datacenter.dal.dao.model.etl;

import com.galleto.datacenter.facade.pojo.Alias;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

@Entity(value = "loan_return_repay", noClassnameStored = true)
public class LoanReturnRepay  extends EtlCommon{ 

	/**
	 * The day counts are stored Strings, not values computed from dates in this class, so they
	 * stay as written until the document is rewritten.
	 */
	@Alias(aliNames = "LRN_DAYS_REPAY_LASTISSUE", aliNameCN = "上期实际还款时间距今时间")
	@Property("LRN_DAYS_REPAY_LASTISSUE")
	private String lrnDaysRepayLastissue;

	@Alias(aliNames = "LRN_REPAY_TOATL_LASTISSUE", aliNameCN = "上期实还总额")
	@Property("LRN_REPAY_TOATL_LASTISSUE")
	private String lrnRepayToatlLastissue;

	@Alias(aliNames = "LRN_REPAY_PRINCIPLE_LASTISSUE", aliNameCN = "上期实还本金")
	@Property("LRN_REPAY_PRINCIPLE_LASTISSUE")
	private String lrnRepayPrincipleLastissues;

	@Alias(aliNames = "LRN_DAYS_PRE_REPAY_LASTISSUE", aliNameCN = "上期应还时间距离今天时间")
	@Property("LRN_DAYS_PRE_REPAY_LASTISSUE")
	private String lrnDaysPreRepayLastissue;

	
	
	public String getLrnDaysPreRepayLastissue() {
		return lrnDaysPreRepayLastissue;
	}

	public void setLrnDaysPreRepayLastissue(String lrnDaysPreRepayLastissue) {
		this.lrnDaysPreRepayLastissue = lrnDaysPreRepayLastissue;
	}

	public String getLrnDaysRepayLastissue() {
		return lrnDaysRepayLastissue;
	}

	public void setLrnDaysRepayLastissue(String lrnDaysRepayLastissue) {
		this.lrnDaysRepayLastissue = lrnDaysRepayLastissue;
	}

	public String getLrnRepayToatlLastissue() {
		return lrnRepayToatlLastissue;
	}

	public void setLrnRepayToatlLastissue(String lrnRepayToatlLastissue) {
		this.lrnRepayToatlLastissue = lrnRepayToatlLastissue;
	}

	public String getLrnRepayPrincipleLastissues() {
		return lrnRepayPrincipleLastissues;
	}

	public void setLrnRepayPrincipleLastissues(String lrnRepayPrincipleLastissues) {
		this.lrnRepayPrincipleLastissues = lrnRepayPrincipleLastissues;
	}

	

	
}
