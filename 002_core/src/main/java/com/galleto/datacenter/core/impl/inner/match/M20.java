/*
 * Counts password-change events for one user and tenant over today, the last three days and the
 * last seven days. invokeMatch builds each window with DateUtil and calls getModifyPwdCount to
 * count Mongo documents whose CREATE_TIME falls inside it. It then appends one InnerVar per window
 * to the inherited result list. A -1 from the query leaves that window at 999999.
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
 * 密码修改次数
 */
public class M20 extends AbstractExecuteMatch {

	private final String name = InnerMatchTaskName.M20.getKey();
	private final String collectionName_login = EnumInnerMatchMongnDB.USERPWD_MODIFY_EVENT
			.getKey();
	private String USER_ID = "";

	public M20() {
		this.setName(name);
	}

	public M20(String taskName, Map<String, Object> params) {
		this.setName(taskName);
		// Replaces the inherited input with params. invokeMatch needs String values under USER_ID
		// and TENANT_ID, and reads TELEPHONE only for the closing log.
		this.input.clear();
		this.input.putAll(params);
	}

	@Override
	public void invokeMatch() {
		long startTime1 = System.currentTimeMillis();

		// 999999 stays for a window whose query failed or, for the week, was not requested.
		int T07_LPWD_M_DAY = 999999;
		int T07_LPWD_M_QUARTER_DAY = 999999;
		int T07_LPWD_M_WEEK = 999999;

		USER_ID = (String) input.get("USER_ID");
		String tenantid = (String) input.get("TENANT_ID");

		// 当日修改密码次数
		Date startDate = DateUtil.getDayBegin(new Date());
		Date endDate = DateUtil.getDayEnd(new Date());
		int lpwdCountToday = getModifyPwdCount(collectionName_login, USER_ID,
				tenantid, startDate, endDate);
		if (lpwdCountToday > -1) {
			T07_LPWD_M_DAY = lpwdCountToday;
		}

		// 近3天修改密码次数
		startDate = DateUtil.getDayBegin(DateUtil.addDate(new Date(), -2));
		endDate = DateUtil.getDayEnd(new Date());
		int lpwdCount3Days = getModifyPwdCount(collectionName_login, USER_ID,
				tenantid, startDate, endDate);
		if (lpwdCount3Days > -1) {
			T07_LPWD_M_QUARTER_DAY = lpwdCount3Days;
		}

		// 近7天修改密码次数
		startDate = DateUtil.getDayBegin(DateUtil.addDate(new Date(), -6));
		endDate = DateUtil.getDayEnd(new Date());
		// Only the seven-day count is gated by isCalculateVar. Its InnerVar is still added below,
		// holding 999999 when skipped.
		if (isCalculateVar(InnerMatchVarKey.T07_LPWD_M_WEEK.getKey())) {
			int lpwdCountWeek = getModifyPwdCount(collectionName_login,
					USER_ID, tenantid, startDate, endDate);
			if (lpwdCountWeek > -1) {
				T07_LPWD_M_WEEK = lpwdCountWeek;
			}
		}

		// Three entries are always appended, in day, three-day, week order.
		InnerVar lpwdByDay = new InnerVar();
		lpwdByDay.setKey(InnerMatchVarKey.T07_LPWD_M_DAY.getKey());
		lpwdByDay.setKeyCn(InnerMatchVarKey.T07_LPWD_M_DAY.getKeyCn());
		lpwdByDay.setVal(T07_LPWD_M_DAY);
		this.result.add(lpwdByDay);

		InnerVar lpwdBy3Days = new InnerVar();
		lpwdBy3Days.setKey(InnerMatchVarKey.T07_LPWD_M_QUARTER_DAY.getKey());
		lpwdBy3Days
				.setKeyCn(InnerMatchVarKey.T07_LPWD_M_QUARTER_DAY.getKeyCn());
		lpwdBy3Days.setVal(T07_LPWD_M_QUARTER_DAY);
		this.result.add(lpwdBy3Days);

		InnerVar lpwdByWeek = new InnerVar();
		lpwdByWeek.setKey(InnerMatchVarKey.T07_LPWD_M_WEEK.getKey());
		lpwdByWeek.setKeyCn(InnerMatchVarKey.T07_LPWD_M_WEEK.getKeyCn());
		lpwdByWeek.setVal(T07_LPWD_M_WEEK);
		this.result.add(lpwdByWeek);

		log.info(
				"会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...",
				new Object[] { input.get("TELEPHONE"),
						(System.currentTimeMillis() - startTime1),
						InnerMatchTaskName.M20.getKey() });
		return;
	}

	/**
	 * 获得修改密码次数
	 */
	@SpendTime
	protected int getModifyPwdCount(String collectionName, String userIdValue,
			String tenantid, Date startDate, Date endDate) {
		// A null collection returns this 0, which callers store as a genuine count rather than the
		// failure default.
		int res = 0;
		try {
			MongoCollection<Document> coll = MongoUtil.getInstance()
					.getCollection(dbName, collectionName);
			if (coll == null) {
				return res;
			}
			// Counts documents with matching USER_ID and TENANT_ID and a CREATE_TIME from
			// startDate inclusive to endDate exclusive. There is no success flag here, so every
			// recorded change counts. The long result is narrowed to int.
			res = (int) coll.count(Filters.and(
					new Bson[] { Filters.eq("USER_ID", userIdValue),
							Filters.eq("TENANT_ID", tenantid),
							Filters.gte("CREATE_TIME", startDate),
							Filters.lt("CREATE_TIME", endDate) }));
			log.info("修改密碼的次数是：" + res, collectionName);
			return res;
		} catch (Exception e) {
			log.error(
					"getModifyPwdCount error , error:{}, collectionName:{},userIdValue:{},startDate:{},endDate:{}",
					new Object[] { e, collectionName, userIdValue, startDate,
							endDate });
			// -1 is the failure signal that the > -1 checks in invokeMatch rely on.
			return -1;
		}
	}

	@Override
	public boolean preCheck() {
		// All three keys must be present and non-blank, though the counting itself uses only
		// USER_ID and TENANT_ID. A non-String value makes the cast throw.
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
