/*
 * Maps the loan_return_left collection through Morphia, holding two String figures: the principal
 * still owed and the total repayment still owed. Each is aliased as its document key with a T04_
 * prefix.
 */
package com.galleto.datacenter.dal.dao.model.etl;

import com.galleto.datacenter.facade.pojo.Alias;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

@Entity(value = "loan_return_left", noClassnameStored = true)
public class LoanReturnLeft  extends EtlCommon{
	
	@Alias(aliNames = "T04_LRN_LEFT_PRINCIPLE" ,aliNameCN = "剩余应还款本金")
    @Property("LRN_LEFT_PRINCIPLE")
    private String lrnLeftPrinciple;

	@Alias(aliNames = "T04_LRN_LEFT_REPAY_TOATL" ,aliNameCN = "剩余应还款总额")
    @Property("LRN_LEFT_REPAY_TOATL")
    private String lrnLeftRepayToatl;
	
	
	/**
	 * Morphia needs a no-argument constructor to instantiate the entity when it loads a document.
	 */
	public LoanReturnLeft() {
		super();
	}

	public String getLrnLeftPrinciple() {
		return lrnLeftPrinciple;
	}

	public void setLrnLeftPrinciple(String lrnLeftPrinciple) {
		this.lrnLeftPrinciple = lrnLeftPrinciple;
	}

	public String getLrnLeftRepayToatl() {
		return lrnLeftRepayToatl;
	}

	public void setLrnLeftRepayToatl(String lrnLeftRepayToatl) {
		this.lrnLeftRepayToatl = lrnLeftRepayToatl;
	}

	

	

}
