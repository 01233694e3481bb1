/*
 * Counts the other users in the same tenant whose stored ADDRESS exactly equals the current
 * user's. invokeMatch stores the request ids in fields, getAdr reads the user's ADDRESS, and
 * getRacNum runs an aggregation over distinct USER_ID values only when the address is usable. The
 * count is appended to result, defaulting to 999999 when no address is found.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.bson.conversions.Bson;

public class M07 extends AbstractExecuteMatch {
	private final String name = InnerMatchTaskName.M07.getKey();
	private final String collectionName_user = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();
	private String uid = "";
	private String tenantid = "";
	private String adr_cli = "";

	public M07() {
		setName(name);
	}

	/**
	 * Replaces the contents of input with params before the task runs.
	 */
	public M07(String taskName, Map<String, Object> params) {
		setName(taskName);
		this.input.clear();
		this.input.putAll(params);
	}

	@Override
	public void invokeMatch() {

		long start_time = System.currentTimeMillis();
		final int NUM_DAY = 999999;
		int T08_RAC_NUM = NUM_DAY;
		uid = (String) input.get("USER_ID");
		tenantid = (String) input.get("TENANT_ID");

		adr_cli = getAdr();
		// A blank address or the literal "nullnullnull" is treated as missing, so the count stays
		// 999999 instead of matching other users that share the same value.
		if (StringUtil.isNotBlank(adr_cli) && !"nullnullnull".equals(adr_cli)) {// 若获取到
			T08_RAC_NUM = getRacNum();
		}
		log.info("同一地址注册的客户数（客户提交的地址或支付宝送过来的地址）" + T08_RAC_NUM);
		InnerVar RAC_NUM = new InnerVar();
		RAC_NUM.setKey(InnerMatchVarKey.T08_RAC_NUM.getKey());
		RAC_NUM.setKeyCn(InnerMatchVarKey.T08_RAC_NUM.getKeyCn());
		RAC_NUM.setVal(T08_RAC_NUM);
		this.result.add(RAC_NUM);

		log.info("同一地址注册的客户数（客户提交的地址或支付宝送过来的地址）耗时" + (System.currentTimeMillis() - start_time));

		log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"),
				(System.currentTimeMillis() - start_time), InnerMatchTaskName.M07.getKey());
	}

	/**
	 * Matches the exact ADDRESS within the tenant while excluding the current user, then groups by
	 * USER_ID so each user counts once, then counts the groups. It returns 0 when no other user
	 * shares the address.
	 */
	@SpendTime
	protected int getRacNum() {
		int racN = 0;
		MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_user);
		final List<Document> pipeline = Arrays.asList(new Document("$match", new Document("ADDRESS", adr_cli)
				.append("TENANT_ID", tenantid).append("USER_ID", new Document("$ne", uid))),

				new Document("$group", new Document("_id", "$USER_ID")),
				new Document("$group", new Document("_id", null).append("count", new Document("$sum", 1))));

		final MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
		while (cursor.hasNext()) {
			final Document _doc = cursor.next();
			log.debug("invokeMatch Mongodb [" + this.getName() + "]-->" + _doc.toString(), "");
			racN = _doc.getInteger("count");
		}
		cursor.close();
		return racN;
	}

	@SpendTime
	protected String getAdr() {
		// Reads the current user's own ADDRESS within the tenant; this value is used as the
		// exact-match key in getRacNum.
		Bson query = Filters.and(Filters.eq("USER_ID", uid), Filters.eq("TENANT_ID", tenantid));
		return getValueByCollectionQuerySimpleType(collectionName_user, query, "ADDRESS");
	}

	@Override
	public boolean preCheck() {
		if (input.containsKey("USER_ID") && !StringUtil.isBlank((String) input.get("USER_ID"))) {

			if (input.containsKey("TENANT_ID") && !StringUtil.isBlank((String) input.get("TENANT_ID"))) {
				return true;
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
