/*
 * Computes four failed-login counters for one phone number and tenant: today, the last three days,
 * the last seven days and a window of about a month. invokeMatch builds each date window with
 * DateUtil and asks getLonginFailedCount to count matching Mongo login records. It then appends
 * one InnerVar per window to the inherited result list. A count of -1 marks a failed query, and
 * that window keeps the 999999 default. The mobile field is written by invokeMatch and read again
 * in the query's error log.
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

import java.util.Date;
import java.util.Map;

import org.bson.Document;
import org.bson.conversions.Bson;

/**
 * 登陆失败记录次数
 */
public class M19 extends AbstractExecuteMatch {

	private final String name = InnerMatchTaskName.M19.getKey();
	private final String collectionName_login = EnumInnerMatchMongnDB.LOGIN_INFO
			.getKey();
	private String mobile = "";

	public M19() {
		this.setName(name);
	}

	public M19(String taskName, Map<String, Object> params) {
		this.setName(taskName);
		// The inherited input map is emptied before params are copied in, so only the caller's
		// entries remain. invokeMatch later casts the TELEPHONE and TENANT_ID values to String.
		this.input.clear();
		this.input.putAll(params);
	}

	@Override
	public void invokeMatch() {
		long startTime1 = System.currentTimeMillis();

		// 999999 is reported for a window whose count could not be obtained. That happens when its
		// query threw or, for the month, when that variable was not requested.
		int T07_L_LOGINFAILED_DAY = 999999;
		int T07_L_LOGINFAILED_QUARTER = 999999;
		int T07_L_LOGINFAILED_WEEK = 999999;
		int T07_L_LOGINFAILED_MONTH = 999999;

		mobile = (String) input.get("TELEPHONE");
		String tenantid = (String) input.get("TENANT_ID");

		// 当日登陆失败次数
		Date startDate = DateUtil.getDayBegin(new Date());
		Date endDate = DateUtil.getDayEnd(new Date());
		int loginFailedCountToday = getLonginFailedCount(collectionName_login,
				mobile, tenantid, startDate, endDate);
		// Only -1 from getLonginFailedCount means failure. A 0, including the 0 returned when the
		// collection is missing, is stored as a real count.
		if (loginFailedCountToday > -1) {
			T07_L_LOGINFAILED_DAY = loginFailedCountToday;
		}

		// 近3天登陆失败次数
		startDate = DateUtil.getDayBegin(DateUtil.addDate(new Date(), -2));
		endDate = DateUtil.getDayEnd(new Date());
		int loginFailedCount3Days = getLonginFailedCount(collectionName_login,
				mobile, tenantid, startDate, endDate);
		if (loginFailedCount3Days > -1) {
			T07_L_LOGINFAILED_QUARTER = loginFailedCount3Days;
		}

		// 近7天登陆失败次数
		startDate = DateUtil.getDayBegin(DateUtil.addDate(new Date(), -6));
		endDate = DateUtil.getDayEnd(new Date());
		int loginFailedCountWeek = getLonginFailedCount(collectionName_login,
				mobile, tenantid, startDate, endDate);
		if (loginFailedCountWeek > -1) {
			T07_L_LOGINFAILED_WEEK = loginFailedCountWeek;
		}

		// 近一个月登陆失败次数
		startDate = DateUtil.getDayBegin(DateUtil.addDate(
				DateUtil.dateReduceMonth(new Date(), 1), 1));
		endDate = DateUtil.getDayEnd(new Date());
		// The month query runs only when isCalculateVar approves its key, while the other three
		// windows are always queried. The month variable is still added below, holding 999999 when
		// skipped.
		if (isCalculateVar(InnerMatchVarKey.T07_L_LOGINFAILED_MONTH.getKey())) {
			int loginFailedCountMonth = getLonginFailedCount(
					collectionName_login, mobile, tenantid, startDate, endDate);
			if (loginFailedCountMonth > -1) {
				T07_L_LOGINFAILED_MONTH = loginFailedCountMonth;
			}
		}

		// All four variables are appended whichever queries ran or failed, always in day,
		// three-day, week, month order.
		InnerVar LoginFailedByDay = new InnerVar();
		LoginFailedByDay.setKey(InnerMatchVarKey.T07_L_LOGINFAILED_DAY.getKey());
		LoginFailedByDay.setKeyCn(InnerMatchVarKey.T07_L_LOGINFAILED_DAY
				.getKeyCn());
		LoginFailedByDay.setVal(T07_L_LOGINFAILED_DAY);
		this.result.add(LoginFailedByDay);

		InnerVar LoginFailedBy3Days = new InnerVar();
		LoginFailedBy3Days
				.setKey(InnerMatchVarKey.T07_L_LOGINFAILED_QUARTER.getKey());
		LoginFailedBy3Days.setKeyCn(InnerMatchVarKey.T07_L_LOGINFAILED_QUARTER
				.getKeyCn());
		LoginFailedBy3Days.setVal(T07_L_LOGINFAILED_QUARTER);
		this.result.add(LoginFailedBy3Days);

		InnerVar LoginFailedByWeek = new InnerVar();
		LoginFailedByWeek.setKey(InnerMatchVarKey.T07_L_LOGINFAILED_WEEK
				.getKey());
		LoginFailedByWeek.setKeyCn(InnerMatchVarKey.T07_L_LOGINFAILED_WEEK
				.getKeyCn());
		LoginFailedByWeek.setVal(T07_L_LOGINFAILED_WEEK);
		this.result.add(LoginFailedByWeek);

		InnerVar LoginFailedByMonth = new InnerVar();
		LoginFailedByMonth.setKey(InnerMatchVarKey.T07_L_LOGINFAILED_MONTH
				.getKey());
		LoginFailedByMonth.setKeyCn(InnerMatchVarKey.T07_L_LOGINFAILED_MONTH
				.getKeyCn());
		LoginFailedByMonth.setVal(T07_L_LOGINFAILED_MONTH);
		this.result.add(LoginFailedByMonth);

		log.info(
				"会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...",
				new Object[] { input.get("TELEPHONE"),
						(System.currentTimeMillis() - startTime1),
						InnerMatchTaskName.M19.getKey() });
		return;
	}

	/**
	 * 获得登陆失败次数
	 */
	@SpendTime
	protected int getLonginFailedCount(String collectionName,
			String mobileValue, String tenantid, Date startDate, Date endDate) {
		// Stays 0 and is returned as is when the collection lookup gives null.
		int res = 0;
		try {
			MongoCollection<Document> coll = MongoUtil.getInstance()
					.getCollection(dbName, collectionName);
			if (coll == null) {
				return res;
			}
			// The filter needs matching MOBILE and TENANT_ID, LOGIN_SUCCESS equal to false, and
			// LOGIN_TIME from startDate inclusive up to endDate exclusive. The long count is
			// narrowed to int.
			res = (int) coll.count(Filters.and(
					new Bson[] { Filters.eq("MOBILE", mobileValue),
							Filters.eq("TENANT_ID", tenantid),
							Filters.eq("LOGIN_SUCCESS", false),
							Filters.gte("LOGIN_TIME", startDate),
							Filters.lt("LOGIN_TIME", endDate) }));
			log.info("登陆失败次数是：" + res, collectionName);
			return res;
		} catch (Exception e) {
			// Any exception is logged with the query inputs, including the shared mobile field,
			// and returned as -1 so invokeMatch keeps its default.
			log.error(
					"getLonginFailedCount error , error:{}, collectionName:{},mobile:{},mobileValue:{},startDate:{},endDate:{}",
					new Object[] { e, collectionName, mobile, mobileValue,
							startDate, endDate });
			return -1;
		}
	}

	@Override
	public boolean preCheck() {
		// Returns false at the first missing or blank key, checking USER_ID, TENANT_ID and
		// TELEPHONE in that order. USER_ID is required even though this match never queries with
		// it. Each value is cast to String, so a non-String value throws instead of returning
		// false.
		if (!input.containsKey("USER_ID")
				|| StringUtil.isBlank((String) input.get("USER_ID"))) {
			return false;
		} else {
			if (!input.containsKey("TENANT_ID")
					|| StringUtil.isBlank((String) input.get("TENANT_ID"))) {
				return false;
			} else {
				if (!input.containsKey("TELEPHONE")
						|| StringUtil.isBlank((String) input.get("TELEPHONE"))) {
					return false;
				} else {
					return true;
				}

			}
		}

	}

	@Override
	public void postProcess() {

	}

}
