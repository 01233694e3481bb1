/*
 * Wraps one loan invoice event and answers status questions about it. The invoice's repayment plan
 * events are loaded on first use and cached in the instance. Spring creates one eager instance
 * with autowired DAOs, and afterPropertiesSet stores it in a static field; any instance built
 * later with new copies both DAO references from it. setLoanInvoiceEventModel must be called
 * before the query methods, since each of them reads the invoice model.
 */
package com.galleto.datacenter.core.tag;

import com.galleto.datacenter.dal.dao.EventDao;
import com.galleto.datacenter.dal.dao.model.event.LoanInvoiceEventModel;
import com.galleto.datacenter.dal.dao.model.event.RepayPlanUpdateEventModel;
import com.galleto.lang.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
@Lazy(false)
public class LoanInvoiceEventWrapper implements InitializingBean {

	private LoanInvoiceEventModel loanInvoiceEventModel;

	private List<RepayPlanUpdateEventModel> repayPlanUpdateEventList;

	private static LoanInvoiceEventWrapper prototype;

	@Autowired
	private EventDao<LoanInvoiceEventModel> collectEventMongoDao;

	@Autowired
	private EventDao<RepayPlanUpdateEventModel> repayPlanUpdateEventDao;

	/**
	 * An instance built before the Spring instance finishes initialization keeps null DAOs. The
	 * Spring instance itself receives its DAOs by autowiring after this constructor runs.
	 */
	public LoanInvoiceEventWrapper() {
		if(prototype != null){
			collectEventMongoDao = prototype.collectEventMongoDao;
			repayPlanUpdateEventDao = prototype.repayPlanUpdateEventDao;
		}
	}
	public boolean isOverDue(){
		if(EnumLoanInvoiceStatus.OVERDUE.getCode().equals(loanInvoiceEventModel.getLoanInvoiceStatus())){
			return true;
		}
		return false;
	}
	/**
	 * Returns true only when the first entry from the user's invoice query (run with createTime
	 * and 1) has a non-blank id equal to this invoice's id. A null or empty result gives false.
	 */
	public boolean isFirstLoanInvoice(){
		LoanInvoiceEventModel condition = new LoanInvoiceEventModel();
		condition.setUserId(this.loanInvoiceEventModel.getUserId());
		List<LoanInvoiceEventModel> loanInvoiceEventModels = collectEventMongoDao.queryList(condition,"createTime",1);
		if(loanInvoiceEventModels == null || loanInvoiceEventModels.isEmpty()){
			return false;
		}
		LoanInvoiceEventModel loanInvoiceEventModel = loanInvoiceEventModels.get(0);
		if(StringUtil.isBlank(loanInvoiceEventModel.getLoanInvoiceId())){
			return false;
		}
		if(loanInvoiceEventModel.getLoanInvoiceId().equals(this.loanInvoiceEventModel.getLoanInvoiceId())){
			return true;
		}
		return false;
	}
	public RepayPlanUpdateEventWrapper getFirstPlan(){
		List<RepayPlanUpdateEventModel> repayPlans = getRepayPlanUpdateEventList();
		for (RepayPlanUpdateEventModel repayPlanUpdateEventModel : repayPlans) {
			Integer currentNum = repayPlanUpdateEventModel.getCurrentNum();
			// The first plan is the one with currentNum 1, wherever it sits in the list; the
			// method returns null when no plan has that number.
			if(currentNum==1){
				return new RepayPlanUpdateEventWrapper(repayPlanUpdateEventModel);
			}
		}
		return null;
	}
	public boolean isSettle(){
		String loanInvoiceStatus = loanInvoiceEventModel.getLoanInvoiceStatus();
		if(EnumLoanInvoiceStatus.SETTLE.getCode().equals(loanInvoiceStatus)){
			return true;
		}
		return false;
	}
	/**
	 * Returns the largest overdue day count across overdue plans, or 0 when there are none. Null
	 * counts are skipped, so counts of 5, null and 12 give 12.
	 */
	public int getOverdueDay(){
		List<RepayPlanUpdateEventModel> repayplans = getRepayPlanUpdateEventList();
		if(repayplans==null || repayplans.isEmpty()){
			return 0;
		}
		int overday=0;
		for (RepayPlanUpdateEventModel repayPlanUpdateEventModel : repayplans) {
			RepayPlanUpdateEventWrapper warapper = new RepayPlanUpdateEventWrapper(repayPlanUpdateEventModel);
			if(!warapper.isOverdue()){
				continue;
			}
			Integer overdueDays = warapper.getOverdueDays();
			if(overdueDays == null){
				continue;
			}
			if(overdueDays.compareTo(overday)<=0){
				continue;
			}
			overday = overdueDays;
		}
		return overday;
	}
	/**
	 * Wraps each cached plan in list order. It returns null, not an empty list, when the plan
	 * query returned null.
	 */
	public List<RepayPlanUpdateEventWrapper> getRepayPlanWrapper(){
		if(getRepayPlanUpdateEventList() == null){
			return null;
		}
		List<RepayPlanUpdateEventWrapper> wrappers = new ArrayList<>();
		for (RepayPlanUpdateEventModel model : getRepayPlanUpdateEventList()) {
			RepayPlanUpdateEventWrapper wrapper = new RepayPlanUpdateEventWrapper(model);
			wrappers.add(wrapper);
		}
		return wrappers;
	}
	public LoanInvoiceEventModel getLoanInvoiceEventModel() {
		return loanInvoiceEventModel;
	}

	public void setLoanInvoiceEventModel(
			LoanInvoiceEventModel loanInvoiceEventModel) {
		this.loanInvoiceEventModel = loanInvoiceEventModel;
	}

	/**
	 * The list is cached per instance after the first non-null query result. A null result is not
	 * cached, so the next call queries again. Calling setRepayPlanUpdateEventList first skips the
	 * query altogether.
	 */
	public List<RepayPlanUpdateEventModel> getRepayPlanUpdateEventList() {
		if(repayPlanUpdateEventList == null){
			RepayPlanUpdateEventModel condition = new RepayPlanUpdateEventModel();
			condition.setLoanInvoiceId(this.loanInvoiceEventModel.getLoanInvoiceId());
			this.repayPlanUpdateEventList = this.repayPlanUpdateEventDao.queryList(condition);
			if(repayPlanUpdateEventList == null){
				return null;
			}
		}
		return repayPlanUpdateEventList;
	}

	public void setRepayPlanUpdateEventList(
			List<RepayPlanUpdateEventModel> repayPlanUpdateEventList) {
		this.repayPlanUpdateEventList = repayPlanUpdateEventList;
	}
	@Override
	public void afterPropertiesSet() throws Exception {
		prototype = this;
	}

}
