/*
 * Assigns the CP tag to an overdue loan invoice whose largest overdue day count falls between 31
 * and 60, after removing lower tags from the caller's list. In every other case the list is
 * returned unchanged.
 */
package com.galleto.datacenter.core.tag;

import com.galleto.datacenter.common.EnumUserTagKind;
import com.galleto.datacenter.dal.dao.model.tag.UserTagModel;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.List;

public class CPUserTag extends Tag {

	public static final String TAGCODE = "CP";
	private static final Log log = TenantLog.get(CPUserTag.class);

	public CPUserTag(LoanInvoiceEventWrapper loanInvoiceEventWrapper,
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
		// These bounds sit between PDUserTag (30 or less) and TBUserTag (over 60). So 30 days adds
		// no CP tag, 45 adds one, and 61 adds none.
		if(overdueDay > 30 && overdueDay <= 60){
			UserTagModel userTagModel = newConfModel(EnumUserTagKind.USERLOANIVOCE);
			removeLowTag(userTags);
			userTags.add(userTagModel);
			return userTags;
		}
		return userTags;
	}

}
