/*
 * Declares the loan-application feature calculation from tenant, user, card, application number,
 * period type and amount, and inherits the time-unit constants.
 */
package com.galleto.datacenter.service.calculate;

import com.galleto.datacenter.service.calculate.bean.LoanApplyEventCalculateBean;

/**
 * 贷款事件特征计算
 */
public interface LoanApplyEventCalculate extends Content {
	public LoanApplyEventCalculateBean calculateLoanApplyEvent(String tenantId, String userId, String cardBind, String applyNo, String periodType, Double applyAmount);

}
