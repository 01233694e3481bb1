/*
 * Counts how many other users of the same tenant logged in, within four time windows, on any
 * device the current user has used. invokeMatch stores USER_ID and TENANT_ID in the uid and
 * tenantid fields, which both query helpers read, so the helpers must run after that assignment.
 * getLoginDevices gathers the device set, and getOtherLogins fetches one month of other users'
 * logins on those devices in a single query. countUsersSince then filters that list in memory once
 * per window. With no known device, no login query runs and all four variables keep the NUM
 * default.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.lang.common.util.DateUtil;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bson.Document;

/**
 * 最近登陆同一设备的客户数: 客户登陆过的设备上, 最近1天、3天、7天、1个月内登陆过的其他客户数。
 * 时间窗与登录事件(M19)相同, 从起始日零点算起; 客户没有登录设备时为999999
 */
public class FacLoginSum extends AbstractExecuteMatch {

	private final String name = InnerMatchTaskName.FacLoginSum.getKey();
	private final String collectionName_login = EnumInnerMatchMongnDB.LOGIN_INFO.getKey();
	/**
	 * Timestamps in this zero-padded pattern sort as strings in time order, and both the Mongo
	 * range filter and countUsersSince depend on that.
	 */
	private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	private String uid = "";
	private String tenantid = "";

	public FacLoginSum() {
		setName(name);
	}

	public FacLoginSum(String taskName, Map<String, Object> params) {
		this.setName(taskName);
		input.clear();
		input.putAll(params);
	}

	@Override
	public void invokeMatch() {
		long start_time = System.currentTimeMillis();
		Object T07_LOGIN_PAST_1DAY_DEV_NUM = EnumIcdmDataType.NUM.getDefaultVal();
		Object T07_LOGIN_PAST_3DAY_DEV_NUM = EnumIcdmDataType.NUM.getDefaultVal();
		Object T07_LOGIN_PAST_7DAY_DEV_NUM = EnumIcdmDataType.NUM.getDefaultVal();
		Object T07_LOGIN_PAST_1MON_DEV_NUM = EnumIcdmDataType.NUM.getDefaultVal();
		uid = (String) input.get("USER_ID");
		tenantid = (String) input.get("TENANT_ID");

		Date now = new Date();
		String day1 = DateUtil.getDate(DateUtil.getDayBegin(now), TIME_PATTERN);
		// Going back 2 days and taking that day's midnight gives a 3-day window: today plus the
		// two days before. The 7-day window goes back 6 days in the same way.
		String day3 = DateUtil.getDate(DateUtil.getDayBegin(DateUtil.addDate(now, -2)), TIME_PATTERN);
		String day7 = DateUtil.getDate(DateUtil.getDayBegin(DateUtil.addDate(now, -6)), TIME_PATTERN);
		// The month window starts one month back plus one day, at midnight, so the day exactly one
		// month ago falls outside it.
		String month1 = DateUtil.getDate(DateUtil.getDayBegin(DateUtil.addDate(DateUtil.dateReduceMonth(now, 1), 1)), TIME_PATTERN);

		Set<String> devices = getLoginDevices();
		if (!devices.isEmpty()) {
			// 一个月内同设备其他客户的登录, 再按各时间窗去重计数
			List<Document> logins = getOtherLogins(devices, month1);
			// Each window starts no later than the one before it, so the 1-day count is at most
			// the 3-day count, and so on up to the month.
			T07_LOGIN_PAST_1DAY_DEV_NUM = countUsersSince(logins, day1);
			T07_LOGIN_PAST_3DAY_DEV_NUM = countUsersSince(logins, day3);
			T07_LOGIN_PAST_7DAY_DEV_NUM = countUsersSince(logins, day7);
			T07_LOGIN_PAST_1MON_DEV_NUM = countUsersSince(logins, month1);
		}

		result.add(newInnerVar(InnerMatchVarKey.T07_LOGIN_PAST_1DAY_DEV_NUM, T07_LOGIN_PAST_1DAY_DEV_NUM));
		result.add(newInnerVar(InnerMatchVarKey.T07_LOGIN_PAST_3DAY_DEV_NUM, T07_LOGIN_PAST_3DAY_DEV_NUM));
		result.add(newInnerVar(InnerMatchVarKey.T07_LOGIN_PAST_7DAY_DEV_NUM, T07_LOGIN_PAST_7DAY_DEV_NUM));
		result.add(newInnerVar(InnerMatchVarKey.T07_LOGIN_PAST_1MON_DEV_NUM, T07_LOGIN_PAST_1MON_DEV_NUM));
		log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"),
				System.currentTimeMillis() - start_time, InnerMatchTaskName.FacLoginSum.getKey());
	}

	/**
	 * Returns the number of distinct USER_ID values among logins whose LOGIN_TIME is at or after
	 * since. A user seen several times counts once, and rows without a LOGIN_TIME are skipped.
	 */
	private int countUsersSince(List<Document> logins, String since) {
		Set<String> users = new HashSet<String>();
		for (Document login : logins) {
			String loginTime = login.getString("LOGIN_TIME");
			if (loginTime != null && loginTime.compareTo(since) >= 0) {
				users.add(login.getString("USER_ID"));
			}
		}
		return users.size();
	}

	/**
	 * 客户登陆过的设备(DEVICE_ID), 本次申请的设备也算在内
	 */
	@SpendTime
	protected Set<String> getLoginDevices() {
		Set<String> devices = new HashSet<String>();
		String deviceId = (String) input.get("DEVICEID");
		// A blank DEVICEID is ignored, so the set can be empty when the user also has no stored
		// device.
		if (StringUtil.isNotBlank(deviceId)) {
			devices.add(deviceId);
		}
		MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_login);
		// At most limit_count_apply rows are read, and rows whose DEVICE_ID is blank are dropped
		// in the loop below.
		MongoCursor<Document> cursor = coll.find(Filters.and(Filters.eq("USER_ID", uid), Filters.eq("TENANT_ID", tenantid),
				Filters.exists("DEVICE_ID"))).projection(new Document("DEVICE_ID", 1)).limit(limit_count_apply).iterator();
		while (cursor.hasNext()) {
			String device = cursor.next().getString("DEVICE_ID");
			if (StringUtil.isNotBlank(device)) {
				devices.add(device);
			}
		}
		cursor.close();
		return devices;
	}

	/**
	 * 这些设备上 since 之后其他客户的登录(USER_ID, LOGIN_TIME)
	 */
	@SpendTime
	protected List<Document> getOtherLogins(Set<String> devices, String since) {
		List<Document> logins = new ArrayList<Document>();
		MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_login);
		// The current user is excluded with ne, and the limit_count_apply cap applies to login
		// rows, so the counts come from at most that many logins.
		MongoCursor<Document> cursor = coll.find(Filters.and(Filters.in("DEVICE_ID", devices), Filters.ne("USER_ID", uid),
				Filters.eq("TENANT_ID", tenantid), Filters.gte("LOGIN_TIME", since)))
				.projection(new Document("USER_ID", 1).append("LOGIN_TIME", 1)).limit(limit_count_apply).iterator();
		while (cursor.hasNext()) {
			logins.add(cursor.next());
		}
		cursor.close();
		return logins;
	}

	@Override
	public void postProcess() {

	}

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
