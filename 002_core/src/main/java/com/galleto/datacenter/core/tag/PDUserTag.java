/*
 * Assigns the PD tag to an overdue loan invoice whose largest overdue day count is 30 or less,
 * removing lower tags from the caller's list before adding it. Otherwise the list is returned
 * unchanged.
 */
package com.galleto.datacenter.core.tag;

import com.galleto.datacenter.common.EnumUserTagKind;
import com.galleto.datacenter.dal.dao.model.tag.UserTagModel;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.List;

public class PDUserTag extends Tag {

	private static final Log log = TenantLog.get(PDUserTag.class);
	public static final String TAGCODE = "PD";

	public PDUserTag(LoanInvoiceEventWrapper loanInvoiceEventWrapper,
			TagConf tagConf) {
		super(loanInvoiceEventWrapper,tagConf);
	}

	@Override
	public String getTagCode() {
		return TAGCODE;
	}

	@Override
	public List<UserTagModel> match(List<UserTagModel> userTags) {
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
		// An overdue invoice with no overdue plan gives 0 days here and still gets PD. Counts of
		// 31 and above are left to CPUserTag and TBUserTag.
		if(overdueDay > 30){
			return userTags;
		}
		UserTagModel userTagModel = newConfModel(EnumUserTagKind.USERLOANIVOCE);
		removeLowTag(userTags);
		userTags.add(userTagModel);
		return userTags;
	}


}
