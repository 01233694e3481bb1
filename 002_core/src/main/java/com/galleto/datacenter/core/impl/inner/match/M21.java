/*
 * Counts how many other records in the same tenant share the household address of the customer
 * with a given phone number. invokeMatch first calls getCityByPhone to fetch the address from the
 * newest matching user-info document. It then calls getSameAddCount to count documents holding
 * that address, and generateData appends the single result variable. When no address is found, the
 * variable is emitted with 999999 and the method returns early, skipping the timing log.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.BasicDBObject;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;

import java.util.Map;

import org.bson.Document;
import org.bson.conversions.Bson;

/**
 * 同一户籍地址注册客户数
 */
public class M21 extends AbstractExecuteMatch {

	private final String name = InnerMatchTaskName.M21.getKey();
	private final String collectionName_login = EnumInnerMatchMongnDB.USER_INFO_EVENT
			.getKey();
	private String mobile = "";

	public M21() {
		this.setName(name);
	}

	public M21(String taskName, Map<String, Object> params) {
		this.setName(taskName);
		this.input.clear();
		this.input.putAll(params);
	}

	@Override
	public void invokeMatch() {
		long startTime1 = System.currentTimeMillis();

		int T08_HAC_NUM = 999999;

		mobile = (String) input.get("TELEPHONE");
		String tenantid = (String) input.get("TENANT_ID");
		String city = getCityByPhone(collectionName_login, mobile, tenantid);
		// A null address lands here and produces the default. It comes from no match, a missing
		// collection or a query error.
		if (StringUtil.isEmpty(city)) {
			log.info("查询用户城市为空,mobile:{}", mobile);
			generateData(T08_HAC_NUM);
			return;
		}

		int addressCount = getSameAddCount(collectionName_login, city, tenantid);

		// -1 means the count query failed, so 999999 is kept. Otherwise the caller's own record is
		// removed from the tally: 3 matching documents gives 2, while 0 stays 0 rather than
		// becoming -1.
		if (addressCount > -1) {
			// 不计当前用户本身
			if (addressCount > 0) {
				T08_HAC_NUM = addressCount - 1;
			} else {
				T08_HAC_NUM = addressCount;
			}
		}
		generateData(T08_HAC_NUM);

		log.info(
				"会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...",
				new Object[] { input.get("TELEPHONE"),
						(System.currentTimeMillis() - startTime1),
						InnerMatchTaskName.M21.getKey() });
		return;
	}

	/**
	 * Wraps the value in the one InnerVar this match produces, and is called exactly once on
	 * either path of invokeMatch.
	 */
	private void generateData(int T08_HAC_NUM) {
		InnerVar innerVar = new InnerVar();
		innerVar.setKey(InnerMatchVarKey.T08_HAC_NUM.getKey());
		innerVar.setKeyCn(InnerMatchVarKey.T08_HAC_NUM.getKeyCn());
		innerVar.setVal(T08_HAC_NUM);
		this.result.add(innerVar);
	}

	/**
	 * 获得户籍地址
	 */
	@SpendTime
	protected String getCityByPhone(String collectionName, String mobile,
			String tenantid) {
		String res = null;
		try {
			MongoCollection<Document> coll = MongoUtil.getInstance()
					.getCollection(dbName, collectionName);
			if (coll == null) {
				return res;
			}
			BasicDBObject sortObject = new BasicDBObject();
			// Sorting by descending UPDATE_TIME with limit 1 picks the most recently updated
			// record that has a HOUSEHOLD_ADDRESS.
			sortObject.put("UPDATE_TIME", -1);
			FindIterable<Document> result = coll
					.find(Filters.and(new Bson[] { Filters.eq("MOBILE", mobile),
							Filters.eq("TENANT_ID", tenantid),
							Filters.exists("HOUSEHOLD_ADDRESS") })).sort(sortObject)
					.limit(1);
			// Every branch breaks, so the body runs at most once. It reads the first document and
			// returns its HOUSEHOLD_ADDRESS, or null if that field is absent or null. A non-String
			// value makes getString throw, which the catch turns into null.
			while (result.iterator().hasNext()) {
				Document _doc = result.first();
				if (!_doc.containsKey("HOUSEHOLD_ADDRESS")) {
					result.iterator().close();
					break;
				}
				log.debug("invokeMatch Mongodb [" + this.getName() + "]-->"
						+ _doc.toString(), "");
				res = _doc.getString("HOUSEHOLD_ADDRESS");
				if (null != res) {
					result.iterator().close();
					break;
				}
				result.iterator().close();
				break;
			}
			log.info("获得{}户籍地址" + res, collectionName);
			return res;
		} catch (Exception e) {
			log.error(
					"getCityByPhone error , error:{}, collectionName:{},mobile:{}",
					new Object[] { e, collectionName, mobile });
			return null;
		}
	}

	/**
	 * 获得同一户籍地址的注册客户数
	 */
	@SpendTime
	protected int getSameAddCount(String collectionName, String address,
			String tenantid) {
		int res = 0;
		try {
			MongoCollection<Document> coll = MongoUtil.getInstance()
					.getCollection(dbName, collectionName);
			if (coll == null) {
				return res;
			}
			// Counts documents, not distinct people, so each record with this exact address string
			// and tenant adds one. The long count is narrowed to int.
			res = (int) coll.count(Filters.and(new Bson[] {
					Filters.eq("HOUSEHOLD_ADDRESS", address), Filters.eq("TENANT_ID", tenantid) }));
			log.info("同一户籍地址的注册客户数是：" + res, collectionName);
			return res;
		} catch (Exception e) {
			log.error(
					"getSameAddCount error , error:{}, collectionName:{},address:{}",
					new Object[] { e, collectionName, address });
			return -1;
		}
	}

	@Override
	public boolean preCheck() {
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
