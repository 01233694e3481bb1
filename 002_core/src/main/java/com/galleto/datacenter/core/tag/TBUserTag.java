/*
 * Assigns the TB tag to an overdue loan invoice whose largest overdue day count exceeds 60,
 * removing lower tags before adding it. Otherwise the caller's list is returned unchanged.
 */
package com.galleto.datacenter.core.tag;

import com.galleto.datacenter.common.EnumUserTagKind;
import com.galleto.datacenter.dal.dao.model.tag.UserTagModel;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.List;

public class TBUserTag extends Tag {
	private static final Log log = TenantLog.get(TBUserTag.class);

	public static final String TAGCODE = "TB";

	public TBUserTag(LoanInvoiceEventWrapper loanInvoiceEventWrapper,
			TagConf tagConf) {
		super(loanInvoiceEventWrapper,tagConf);
	}

	@Override
	public String getTagCode() {
		return TAGCODE;
	}

	@Override
	public List<UserTagModel> match(List<UserTagModel> userTags) {
		// When hasHigher reports true for the list, nothing else is checked or changed.
		boolean higher = hasHigher(userTags);
		if(higher){
			return userTags;
		}
		LoanInvoiceEventWrapper loanInvoiceEventWrapper = getLoanInvoiceEventWrapper();
		boolean overDue = loanInvoiceEventWrapper.isOverDue();
		if(!overDue){
			return userTags;
		}
		int overdueDay = loanInvoiceEventWrapper.getOverdueDay();
		// A count of 60 days stays with CPUserTag; 61 is the first count that gets the TB tag
		// here.
		if(overdueDay <= 60){
			return userTags;
		} 
		UserTagModel userTagModel = newConfModel(EnumUserTagKind.USERLOANIVOCE);
		removeLowTag(userTags);
		userTags.add(userTagModel);
		return userTags;
	}

}
