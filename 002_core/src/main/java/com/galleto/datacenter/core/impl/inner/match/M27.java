/*
 * Counts a user's loan-detail records with APPLY_STATUS "09" submitted within four day-aligned
 * windows ending today, and adds each count to the inherited result list as an InnerVar.
 * invokeMatch delegates to calculationLoanApplyTimesVars. That method stores TENANT_ID in the
 * tenantid field and then calls getSucessLoanApplyTimes once per window. getSucessLoanApplyTimes
 * reads tenantid, so the field must be set before any query runs. A query that fails returns -1,
 * which leaves that window's variable at the sentinel 999999.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.lang.common.util.DateUtil;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.bson.Document;
import org.bson.conversions.Bson;

/**
 * 成功提现统计
 * M27-提现统计
 */
public class M27 extends AbstractExecuteMatch {

	private final String name = InnerMatchTaskName.M27.getKey();
	private final String collectionName_loanApply = EnumInnerMatchMongnDB.CREDIT_LOAN_DETAIL.getKey();
	/**
	 * Only records whose APPLY_STATUS equals this code are counted.
	 */
	String loansuccessState = "09"; //放款成功
	/**
	 * Instance state shared by both methods: set from TENANT_ID at the start of each calculation
	 * and used in every count filter and error log.
	 */
	String tenantid=null;

	public M27() {
		this.setName(name);
	}

	public M27(String matchName, Map<String, Object> inputMap) {
		this.setName(matchName);
		this.input.clear();
		this.input.putAll(inputMap);
	}

	@Override
	public void invokeMatch() {
		calculationLoanApplyTimesVars();
	}

	private void calculationLoanApplyTimesVars() {
		long startTime1 = System.currentTimeMillis();
		// 999999 is reported only when a window's query returns -1; a genuine count of 0 is kept
		// as 0.
		int t07_cd_loan_past_1day_succ = 999999;
		int t07_cd_loan_past_3day_succ = 999999;
		int t07_cd_loan_past_7day_succ = 999999;
		int t07_cd_loan_past_1mon_succ = 999999;

		String userId = (String) input.get("USER_ID");
		tenantid = (String) input.get("TENANT_ID");
		Date startDate = DateUtil.getDayBegin(new Date());
		// One endDate serves all four windows, so each window runs up to the end of today.
		Date endDate = DateUtil.getDayEnd(new Date());
		int loginFailedCountToday = getSucessLoanApplyTimes(collectionName_loanApply,userId,startDate,endDate);
		if (loginFailedCountToday > -1) {
			t07_cd_loan_past_1day_succ = loginFailedCountToday;
		}
		// If today is the 10th, the start is the 8th at day begin, so the window spans the 8th,
		// 9th and 10th; six days back below gives seven days in the same way.
		startDate = DateUtil.getDayBegin(DateUtil.addDate(new Date(), -2L));
		int loginFailedCount3Days = getSucessLoanApplyTimes(collectionName_loanApply,userId,startDate,endDate);
		if (loginFailedCount3Days > -1) {
			t07_cd_loan_past_3day_succ = loginFailedCount3Days;
		}

		startDate = DateUtil.getDayBegin(DateUtil.addDate(new Date(), -6L));
		int loginFailedCountWeek = getSucessLoanApplyTimes(collectionName_loanApply,userId,startDate,endDate);
		if (loginFailedCountWeek > -1) {
			t07_cd_loan_past_7day_succ = loginFailedCountWeek;
		}

		// Start is one month before today moved forward one day, taken at day begin, so the window
		// holds roughly one month of whole days ending today.
		startDate = DateUtil.getDayBegin(DateUtil.addDate(DateUtil.dateReduceMonth(new Date(),1),1L));
		int loginFailedCountMonth = getSucessLoanApplyTimes(collectionName_loanApply,userId,startDate,endDate);
		if (loginFailedCountMonth > -1) {
			t07_cd_loan_past_1mon_succ = loginFailedCountMonth;
		}
		InnerVar loanSuccessByDay = new InnerVar();
		loanSuccessByDay.setKey(InnerMatchVarKey.T07_CD_LOAN_PAST_1DAY_SUCC.getKey());
		loanSuccessByDay.setKeyCn(InnerMatchVarKey.T07_CD_LOAN_PAST_1DAY_SUCC.getKeyCn());
		loanSuccessByDay.setVal(t07_cd_loan_past_1day_succ);
		this.result.add(loanSuccessByDay);
		InnerVar loanSuccessBy3Days = new InnerVar();
		loanSuccessBy3Days.setKey(InnerMatchVarKey.T07_CD_LOAN_PAST_3DAY_SUCC.getKey());
		loanSuccessBy3Days.setKeyCn(InnerMatchVarKey.T07_CD_LOAN_PAST_3DAY_SUCC.getKeyCn());
		loanSuccessBy3Days.setVal(t07_cd_loan_past_3day_succ);
		this.result.add(loanSuccessBy3Days);
		InnerVar loanSuccessByWeek = new InnerVar();
		loanSuccessByWeek.setKey(InnerMatchVarKey.T07_CD_LOAN_PAST_7DAY_SUCC.getKey());
		loanSuccessByWeek.setKeyCn(InnerMatchVarKey.T07_CD_LOAN_PAST_7DAY_SUCC.getKeyCn());
		loanSuccessByWeek.setVal(t07_cd_loan_past_7day_succ);
		this.result.add(loanSuccessByWeek);
		InnerVar LoginFailedByMonth = new InnerVar();
		LoginFailedByMonth.setKey(InnerMatchVarKey.T07_CD_LOAN_PAST_1MON_SUCC.getKey());
		LoginFailedByMonth.setKeyCn(InnerMatchVarKey.T07_CD_LOAN_PAST_1MON_SUCC.getKeyCn());
		LoginFailedByMonth.setVal(t07_cd_loan_past_1mon_succ);
		this.result.add(LoginFailedByMonth);
		log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"),System.currentTimeMillis() - startTime1,InnerMatchTaskName.M27.getKey());
	}

	/**
	 * Returns the number of documents for userId and tenantid whose SUBMIT_TIME falls in
	 * [startDate, endDate). Returns 0 when the collection cannot be obtained and -1 on any
	 * exception; the caller maps -1 to the sentinel.
	 */
	@SpendTime
	protected Integer getSucessLoanApplyTimes(String collectionName,String userId,Date startDate,Date endDate) {
		// SUBMIT_TIME is compared as text, and this zero-padded pattern makes string order match
		// time order.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Integer countTimes = 0;
		try {
			MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName);
			if(coll==null){
				return countTimes;
			}
			// The upper bound uses lt, so a record stamped at exactly the formatted end-of-day
			// second is not counted; the long count is narrowed to int.
			countTimes = (int) coll.count(Filters.and(new Bson[]{Filters.eq("USER_ID", userId),
					Filters.eq("TENANT_ID", tenantid),
					Filters.eq("APPLY_STATUS", loansuccessState),
					Filters.gte("SUBMIT_TIME", sdf.format(startDate)),Filters.lt("SUBMIT_TIME", sdf.format(endDate))}));
			this.log.info("用户手机号：{}, 成功提现次数是：{}次",input.get("TELEPHONE"),countTimes);
			return countTimes;
		} catch (Exception e) {
			log.error("M27.getSucessLoanApplyTimes error , error:{}, collectionName:{},userId:{},tenantid:{},startDate:{},endDate:{}",
					e, collectionName,userId,tenantid,startDate,endDate);
			return -1;
		}
	}

	@Override
	public boolean preCheck() {
		// Both USER_ID and TENANT_ID must be present and non-blank; tenantid scopes the count
		// query and is written to the error log.
		if (input.containsKey("USER_ID") && !StringUtil.isBlank((String)input.get("USER_ID"))) {
			if (input.containsKey("TENANT_ID") && !StringUtil.isBlank((String)input.get("TENANT_ID"))) {
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public void postProcess() {
	}
}
