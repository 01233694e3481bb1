/*
 * Computes device-sharing variables for one loan or credit application, starting from the device
 * ID stored on that application. invokeMatch copies the request ids from input into instance
 * fields, which getFigerPrintDeviceId and queryApplyRecordByDay then read, so those helpers only
 * work after invokeMatch has set the fields. It first counts successful registrations on that
 * device by other users of the tenant. processOtherVars then merges distinct other users from
 * apply and loan records over the last 30 and 3 days. All three values are appended to result,
 * with 999999 reported when no device ID is found.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.bson.Document;
import org.bson.conversions.Bson;

public class M05 extends AbstractExecuteMatch {
	private final String name = InnerMatchTaskName.M05.getKey();
	/**
	 * Date-only pattern, used both for query lower bounds and for parsing applyStart, which
	 * truncates comparisons to whole days.
	 */
	private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Full timestamp pattern, used only for query upper bounds so that records up to the current
	 * second are matched.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private final String collectionName_reg = EnumInnerMatchMongnDB.SYSTEM_REGIST_INFO.getKey();
	private final String collectionName_apply = EnumInnerMatchMongnDB.CREDIT_CREDIT_APPLY_DETAIL.getKey();
	private final String collectionName_loan = EnumInnerMatchMongnDB.CREDIT_LOAN_DETAIL.getKey();
	/**
	 * Request ids copied from input by invokeMatch; the query helpers read them from these fields
	 * rather than taking them as parameters.
	 */
	private String uid = "";
	private String tenantid = "";
	private String apply_loan_no = "";
	private String apply_loan_type = "";
	private String device_id = "";
	public M05() {
		setName(name);
	}

	/**
	 * Replaces whatever is in input with the given params, so the task only sees this map.
	 */
	public M05(String taskName, Map<String, Object> params) {
		setName(taskName);
		this.input.clear();
		this.input.putAll(params);
	}

	@Override
	public void invokeMatch() {
		long start_time = System.currentTimeMillis();
		// Stays 999999 when the application has no device ID, since the count query is skipped.
		int T08_DC_NUM = 999999;
		uid = (String) input.get("USER_ID");
		tenantid = (String) input.get("TENANT_ID");
		apply_loan_no = (String) input.get("APPLY_LOAN_NO");
		apply_loan_type = (String) input.get("APPLY_LOAN_TYPE");
		// 先获取客户的设备id
		device_id = getFigerPrintDeviceId();
		if (StringUtil.isNotBlank(device_id)) {// 若获取到了设备id
			MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_reg);
			// Only other users count (USER_ID not equal to the current one), and only
			// registrations with IS_SUCCESS "1" within the same tenant.
			T08_DC_NUM = (int) coll.count(Filters.and(Filters.eq("DEVICE_ID", device_id), Filters.ne("USER_ID", uid),
					Filters.eq("IS_SUCCESS", "1"), Filters.eq("TENANT_ID", tenantid)));
		}

		InnerVar DC_NUM = new InnerVar();
		DC_NUM.setKey(InnerMatchVarKey.T08_DC_NUM.getKey());
		DC_NUM.setKeyCn(InnerMatchVarKey.T08_DC_NUM.getKeyCn());
		DC_NUM.setVal(T08_DC_NUM);
		this.result.add(DC_NUM);
		log.info("同一设备注册的客户数耗时" + (System.currentTimeMillis() - start_time));
		
		// Runs even when device_id is blank, in which case both windowed variables are reported as
		// 999999.
		processOtherVars(device_id, uid);
		log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"),
				(System.currentTimeMillis() - start_time), InnerMatchTaskName.M05.getKey());

	}

	private void processOtherVars(String deviceId, String userId) {

		int NUM_30DAYS = 999999;
		int NUM_3DAYS = 999999;
		long now = System.currentTimeMillis();
		Date end = new Date(now);
		// The 30-day span needs the long multiplier; the 3-day product, 259,200,000 ms, still fits
		// in an int.
		Date start30 = new Date(now - 30L * 24 * 60 * 60 * 1000);
		Date start3 = new Date(now - (long) (3 * 24 * 60 * 60 * 1000));
		if (StringUtils.isNotBlank(deviceId)) {
			List<Document> applyDocs = queryApplyRecordByDay(collectionName_apply, deviceId, userId, start30, end);
			Set<String> apply30Day = distinctUserId(applyDocs);
			// Reuses the 30-day records and filters them to the 3-day start date, so no second
			// query is made; the bound is a date string, so the window starts at midnight three
			// days ago.
			Set<String> apply3Day = distinctUserIdByDay(applyDocs, simpleDateFormat.format(start3));

			List<Document> loanDocs = queryApplyRecordByDay(collectionName_loan, deviceId, userId, start30, end);
			Set<String> loan30Day = distinctUserId(loanDocs);
			Set<String> loan3Day = distinctUserIdByDay(loanDocs, simpleDateFormat.format(start3));
			// A user seen in both apply and loan records is counted once, because the sets are
			// merged before taking the size.
			NUM_30DAYS = getApplyNum(apply30Day, loan30Day);
			NUM_3DAYS = getApplyNum(apply3Day, loan3Day);
		}
		this.result.add(newInnerVar(InnerMatchVarKey.T08_DC_NUM_LAST_30DAYS, NUM_30DAYS));
		this.result.add(newInnerVar(InnerMatchVarKey.T08_DC_NUM_LAST_3DAYS, NUM_3DAYS));
	}

	/**
	 * Returns the size of the union of both sets. It returns 999999 only when both are null, and
	 * treats a null or empty set as contributing nothing. For example, {a,b} and {b,c} give 3.
	 */
	private int getApplyNum(Set<String> apply30Day, Set<String> loan30Day) {

		Set<String> cout = new HashSet<String>();
		if (apply30Day == null && loan30Day == null) {
			return 999999;
		}

		if (apply30Day != null && apply30Day.size() > 0) {
			cout.addAll(apply30Day);
		}

		if (loan30Day != null && loan30Day.size() > 0) {
			cout.addAll(loan30Day);
		}

		return cout.size();
	}

	/**
	 * Returns null for a null list, otherwise the distinct non-blank userId values. Since each
	 * query stops after 100 records, a set holds at most 100 users.
	 */
	private Set<String> distinctUserId(List<Document> docs) {

		if (docs != null) {
			Set<String> res = new HashSet<String>();
			for (Document d : docs) {
				String docStart = d.get("userId", String.class);
				if (StringUtils.isNotBlank(docStart)) {
					res.add(docStart);
				}
			}
			return res;
		}

		return null;
	}

	/**
	 * Keeps the userIds whose applyStart falls on or after startDate. SimpleDateFormat.parse
	 * ignores trailing text, so a value such as "yyyy-MM-dd HH:mm:ss" parses to midnight of its
	 * day. Records with a blank applyStart are skipped.
	 */
	private Set<String> distinctUserIdByDay(List<Document> docs, String startDate) {

		if (docs != null) {
			Set<String> res = new HashSet<String>();
			Date startMin = null;
			for (Document d : docs) {
				try {
					// startDate is parsed lazily once, on the first record, and then reused for
					// the rest.
					if (startMin == null)
						startMin = simpleDateFormat.parse(startDate);
					String docStart = d.get("applyStart", String.class);
					if (StringUtils.isNotBlank(docStart)) {
						Date start = simpleDateFormat.parse(docStart);
						if (startMin.getTime() <= start.getTime()) {
							res.add(d.get("userId", String.class));
						}
					}
				} catch (ParseException e1) {
					// An unparseable date only drops the current record; the loop continues with
					// the next one.
					e1.printStackTrace();
				}
			}
			return res;
		}

		return null;
	}

	/**
	 * Queries the apply or loan collection for records by other users on the same device and
	 * tenant within [start, end]. It returns at most 100 records, each reduced to userId and
	 * applyStart so both collections share one shape.
	 */
	@SpendTime
	protected List<Document> queryApplyRecordByDay(String collName, String deviceId, String userId, Date start,
			Date end) {
		List<Document> res = new ArrayList<Document>();
		MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collName);
		Bson condition;
		// Apply records are bounded on APPLY_START_TIME and loan records on SUBMIT_TIME. The
		// bounds are strings, so matching is lexicographic, and a date-only lower bound sorts
		// before every timestamp of that day.
		if (collectionName_apply.equals(collName)) {
			condition = Filters.and(Filters.ne("USER_ID", userId), Filters.eq("DEVICE_ID", deviceId),
					Filters.eq("TENANT_ID", tenantid), Filters.gte("APPLY_START_TIME", simpleDateFormat.format(start)),
					Filters.lte("APPLY_START_TIME", dateFormat.format(end)));
		} else {
			condition = Filters.and(Filters.ne("USER_ID", userId), Filters.eq("DEVICE_ID", deviceId),
					Filters.eq("TENANT_ID", tenantid), Filters.gte("SUBMIT_TIME", simpleDateFormat.format(start)),
					Filters.lte("SUBMIT_TIME", dateFormat.format(end)));
		}
		log.debug(input.get("USER_ID") + "，同一设备的申请，查询条件：" + condition.toString());
		// limit(100) caps each collection, so the merged counts can reach at most 200.
		MongoCursor<Document> cursor = coll.find(condition).limit(100).iterator();
		if (collectionName_apply.equals(collName)) {
			while (cursor.hasNext()) {
				Document doc = cursor.next();
				Document document = new Document();
				document.put("userId", doc.get("USER_ID", String.class));
				document.put("applyStart", doc.get("APPLY_START_TIME", String.class));
				res.add(document);
			}
		} else {
			while (cursor.hasNext()) {
				Document doc = cursor.next();
				Document document = new Document();
				document.put("userId", doc.get("USER_ID", String.class));
				document.put("applyStart", doc.get("SUBMIT_TIME", String.class));
				res.add(document);
			}
		}
		cursor.close();
		log.debug(input.get("USER_ID") + "，同一设备的申请，查询结果：" + JSON.toJSONString(res));
		return res;
	}

	@SpendTime
	protected String getFigerPrintDeviceId() {
		String devid = "";
		// A CREDIT application type looks up the device in apply records by CREDIT_APPLY_ID; any
		// other type uses loan records by LOAN_APPLY_ID. This relies on preCheck having ensured
		// apply_loan_type is non-null.
		if (apply_loan_type.equals(EnumCreditEventType.CREDIT.getCode())) {
			Bson query = Filters.and(Filters.eq("USER_ID", uid), Filters.eq("TENANT_ID", tenantid),
					Filters.eq("CREDIT_APPLY_ID", apply_loan_no));
			devid = getValueByCollectionQuerySimpleType(collectionName_apply, query, "DEVICE_ID");
		} else {
			Bson query = Filters.and(Filters.eq("USER_ID", uid), Filters.eq("TENANT_ID", tenantid),
					Filters.eq("LOAN_APPLY_ID", apply_loan_no));
			devid = getValueByCollectionQuerySimpleType(collectionName_loan, query, "DEVICE_ID");
		}
		return devid;
	}

	@Override
	public boolean preCheck() {
		if (input.containsKey("USER_ID") && !StringUtil.isBlank((String) input.get("USER_ID"))) {

			if (input.containsKey("TENANT_ID") && !StringUtil.isBlank((String) input.get("TENANT_ID"))) {

				if (input.containsKey("APPLY_LOAN_NO") && !StringUtil.isBlank((String) input.get("APPLY_LOAN_NO"))) {

					if (input.containsKey("APPLY_LOAN_TYPE")
							&& !StringUtil.isBlank((String) input.get("APPLY_LOAN_TYPE"))) {
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public void postProcess() {

	}
}
