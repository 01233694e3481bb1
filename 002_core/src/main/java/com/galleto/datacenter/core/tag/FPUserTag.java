/*
 * Assigns the FP tag when an unsettled loan invoice with a positive overdue day count is the
 * user's first invoice and its first repayment plan is overdue. match is a chain of early returns,
 * each of which hands the list back unchanged. Only when every check passes are lower tags removed
 * and the FP model added.
 */
package com.galleto.datacenter.core.tag;

import com.galleto.datacenter.common.EnumUserTagKind;
import com.galleto.datacenter.dal.dao.model.tag.UserTagModel;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.List;

public class FPUserTag extends Tag {
	private static final Log log = TenantLog.get(FPUserTag.class);
	public static final String TAGCODE = "FP";

	public FPUserTag(LoanInvoiceEventWrapper loanInvoiceEventWrapper,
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
		// An FP tag already in the list ends the match, so calling match again on the same list
		// adds no duplicate.
		for (UserTagModel userTagModel : userTags) {
			String tagCode = userTagModel.getTagCode();
			if(tagCode.equals(getTagCode())){
				return userTags;
			}
		}
		if(getLoanInvoiceEventWrapper().isSettle()){
			return userTags;
		}
		LoanInvoiceEventWrapper loanInvoiceEventWrapper = getLoanInvoiceEventWrapper();
		int overdueDay = loanInvoiceEventWrapper.getOverdueDay();
		if(overdueDay == 0){
			return userTags;
		}
		if(loanInvoiceEventWrapper.isSettle()){
			return userTags;
		}
		// Without a plan whose currentNum is 1, the invoice id is logged as a warning and the list
		// is returned untouched.
		RepayPlanUpdateEventWrapper firstPlan = loanInvoiceEventWrapper.getFirstPlan();
		if(firstPlan == null){
			log.warn("未获取到借据{}第一期还款计划",loanInvoiceEventWrapper.getLoanInvoiceEventModel().getLoanInvoiceId());
			return userTags;
		}
		boolean overdue = firstPlan.isOverdue();
		if(!overdue){
			return userTags;
		}
		// This check runs a query on the user's invoices, so it comes after the status and plan
		// checks.
		boolean firstLoanInvoice = loanInvoiceEventWrapper.isFirstLoanInvoice();
		if(!firstLoanInvoice){
			return userTags;
		}
		if(overdue){
			removeLowTag(userTags);
			UserTagModel userTagModel = newConfModel(EnumUserTagKind.USERLOANIVOCE);
			userTags.add(userTagModel);
		}
		return userTags;
	}

}
