/*
 * Reports, for the user and tenant, the days since the newest refused credit application and the
 * days since the newest refused withdrawal. getLastRefuseTime is called once per collection, each
 * with its own time field and refused status; it sorts on that field in descending order and takes
 * the first match. daysUntilNow converts the returned text to a day count. uid and tenantid must
 * be set in invokeMatch before those calls.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.common.util.DateUtil;
import com.galleto.datacenter.core.common.EnumInnerCreditApplyStatus;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.Sorts;

import java.util.Date;
import java.util.Map;

import org.bson.Document;

/**
 * 距离上一次申请拒绝的天数:
 * 1.授信申请: 最近一笔拒绝(08)的授信申请的申请时间距今天数
 * 2.提现申请: 最近一笔拒绝(07)的提现申请的提交时间距今天数
 * 没有拒绝记录时为999999
 */
public class M13 extends AbstractExecuteMatch {

	private final String name = InnerMatchTaskName.M13.getKey();
	private final String collectionName_apply = EnumInnerMatchMongnDB.CREDIT_CREDIT_APPLY_DETAIL.getKey();
	private final String collectionName_loan = EnumInnerMatchMongnDB.CREDIT_LOAN_DETAIL.getKey();
	// 提现拒绝状态
	private final String loanRefuseState = "07";
	private String uid = "";
	private String tenantid = "";

	public M13() {
		setName(name);
	}

	public M13(String taskName, Map<String, Object> params) {
		this.setName(taskName);
		input.clear();
		input.putAll(params);
	}

	@Override
	public void invokeMatch() {
		long start_time = System.currentTimeMillis();
		uid = (String) input.get("USER_ID");
		tenantid = (String) input.get("TENANT_ID");

		String applyRefuseTime = getLastRefuseTime(collectionName_apply, "APPLY_START_TIME",
				EnumInnerCreditApplyStatus.CREDIT_REFUSE.getCode());
		String loanRefuseTime = getLastRefuseTime(collectionName_loan, "SUBMIT_TIME", loanRefuseState);

		result.add(newInnerVar(InnerMatchVarKey.T02_LAST_REFUSE_DAY, daysUntilNow(applyRefuseTime)));
		result.add(newInnerVar(InnerMatchVarKey.T02_LAST_REFUSE_TIME, daysUntilNow(loanRefuseTime)));
		log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"),
				System.currentTimeMillis() - start_time, InnerMatchTaskName.M13.getKey());
	}

	/**
	 * 取该用户最近一笔拒绝申请的时间(yyyy-MM-dd HH:mm:ss), 没有时为null
	 */
	@SpendTime
	protected String getLastRefuseTime(String collectionName, String timeField, String refuseState) {
		MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName);
		if (coll == null) {
			return null;
		}
		// Sorting on a string field yields the newest record only when all stored times share one
		// zero-padded format. Filters.exists keeps records that lack the field out of the result.
		Document doc = coll.find(Filters.and(Filters.eq("USER_ID", uid), Filters.eq("TENANT_ID", tenantid),
				Filters.eq("APPLY_STATUS", refuseState), Filters.exists(timeField)))
				.sort(Sorts.descending(timeField)).first();
		log.debug("invokeMatch Mongodb [" + this.getName() + "]-->" + doc, "");
		return doc == null ? null : doc.getString(timeField);
	}

	/**
	 * Returns the NUM default for a blank time and for any parse failure. That includes a value
	 * shorter than the 10 or 8 characters the substring needs, which throws and is caught below.
	 */
	private Object daysUntilNow(String time) {
		if (StringUtil.isBlank(time)) {
			return EnumIcdmDataType.NUM.getDefaultVal();
		}
		try {
			// 时间存为 yyyy-MM-dd HH:mm:ss, 或 yyyyMMddHHmmss
			Date day = time.contains("-") ? DateUtil.parse(time.substring(0, 10), "yyyy-MM-dd")
					: DateUtil.parse(time.substring(0, 8), "yyyyMMdd");
			return DateUtil.getDayOfMonthBetween(day, new Date());
		} catch (Exception e) {
			log.error("拒绝时间格式不正确:{}", time);
			return EnumIcdmDataType.NUM.getDefaultVal();
		}
	}

	@Override
	public void postProcess() {

	}

	/**
	 * Rejects the task unless USER_ID and TENANT_ID are both present and non-blank.
	 */
	@Override
	public boolean preCheck() {
		if (!input.containsKey("USER_ID") || StringUtil.isBlank((String) input.get("USER_ID"))) {
			return false;
		}
		if (!input.containsKey("TENANT_ID") || StringUtil.isBlank((String) input.get("TENANT_ID"))) {
			return false;
		}
		return true;
	}

}
