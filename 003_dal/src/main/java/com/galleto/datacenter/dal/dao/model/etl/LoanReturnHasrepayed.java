/*
 * Maps the loan_return_hasrepayed collection through Morphia, holding two String figures: the
 * count of instalments already repaid and the total amount repaid. The instalment count's alias is
 * its document key with a T04_ prefix. The amount's alias ends in TOTAL, while its stored key ends
 * in AMT.
 */
package com.galleto.datacenter.dal.dao.model.etl;

import com.galleto.datacenter.facade.pojo.Alias;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

@Entity(value = "loan_return_hasrepayed", noClassnameStored = true)
public class LoanReturnHasrepayed  extends EtlCommon{
	
	@Alias(aliNames = "T04_LRN_HASREPAYED_NUM",aliNameCN="历史已还期数")
    @Property("LRN_HASREPAYED_NUM")
    private String lrnHasrepayedNum;
    
    @Alias(aliNames = "T04_LRN_HASREPAYED_TOTAL",aliNameCN="客户已还款总额")
    @Property("LRN_HASREPAYED_AMT")
    private String lrnHasrepayedAmt;

	public String getLrnHasrepayedNum() {
		return lrnHasrepayedNum;
	}

	public void setLrnHasrepayedNum(String lrnHasrepayedNum) {
		this.lrnHasrepayedNum = lrnHasrepayedNum;
	}

	public String getLrnHasrepayedAmt() {
		return lrnHasrepayedAmt;
	}

	public void setLrnHasrepayedAmt(String lrnHasrepayedAmt) {
		this.lrnHasrepayedAmt = lrnHasrepayedAmt;
	}
	
	
}
