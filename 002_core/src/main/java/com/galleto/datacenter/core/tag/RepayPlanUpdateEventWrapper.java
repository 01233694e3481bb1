/*
 * Interprets one repayment plan event by its status code, grouping codes into overdue and settled
 * and deriving an overdue day count. LoanInvoiceEventWrapper builds one of these per plan model to
 * find the largest overdue count and the first plan.
 */
package com.galleto.datacenter.core.tag;

import com.galleto.datacenter.dal.dao.model.event.RepayPlanUpdateEventModel;
import com.galleto.lang.common.util.DateUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Date;

public class RepayPlanUpdateEventWrapper {
	private static final Log log = TenantLog.get(RepayPlanUpdateEventWrapper.class);
	private RepayPlanUpdateEventModel repayPlanUpdateEventModel;

	public RepayPlanUpdateEventWrapper(RepayPlanUpdateEventModel repayPlanUpdateEventModel) {
		this.repayPlanUpdateEventModel = repayPlanUpdateEventModel;
	}
	public boolean isOverdue(){
		String repayPlanStatus = repayPlanUpdateEventModel.getRepayPlanStatus();
		// Overdue means a status of OVERDUE or OVERDUE_PART_REPAY; a null status gives false.
		if(!EnumRepayPlanStatus.OVERDUE.getCode().equals(repayPlanStatus) 
				&&
				!EnumRepayPlanStatus.OVERDUE_PART_REPAY.getCode().equals(repayPlanStatus)){
			return false;
		}
		return true;
	}
	public boolean isSettle(){
		String repayPlanStatus = repayPlanUpdateEventModel.getRepayPlanStatus();
		// Settled means REPAY, OVERDUE_REPAY or SETTLE. PART_REPAY counts as neither settled nor
		// overdue.
		if(!EnumRepayPlanStatus.OVERDUE_REPAY.getCode().equals(repayPlanStatus)
				&&
				!EnumRepayPlanStatus.REPAY.getCode().equals(repayPlanStatus)
				&&
				!EnumRepayPlanStatus.SETTLE.getCode().equals(repayPlanStatus)
			){
			return false;
		}
		return true;
	}
	public RepayPlanUpdateEventModel getRepayPlanUpdateEventModel() {
		return repayPlanUpdateEventModel;
	}
	/**
	 * 逾期天数<br>
	 * 首先判断是否逾期，未逾期返回0；
	 * 其次获取记录的逾期天数；
	 * 若无记录，则按预期还款时间与当前时间之间的间隔计算
	 * @return 逾期天数，无法计算时为null
	 */
	public Integer getOverdueDays(){
		if(!isOverdue()){
			return 0;
		}
		Integer overdueDays = repayPlanUpdateEventModel.getOverdueDays();
		if(overdueDays != null){
			return overdueDays;
		}
		log.debug("借据{}还款计划{}计算逾期天算", repayPlanUpdateEventModel.getLoanInvoiceId(),repayPlanUpdateEventModel.getCurrentNum());
		Date preRepayDate = repayPlanUpdateEventModel.getPreRepayDate();
		if(preRepayDate != null){
			// This value is computed against the current time on each call and is not stored on
			// the model.
			return DateUtil.getBetweenDays(preRepayDate,new Date());
		}
		// Reached only when both the recorded count and preRepayDate are null, so null is
		// returned.
		return overdueDays;
	}
	

}
