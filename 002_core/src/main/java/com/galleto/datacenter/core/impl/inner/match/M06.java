/*
 * Counts the other users in the same tenant whose ID_NO shares the first six characters with the
 * current user's. invokeMatch stores the request ids in fields, fetches the user's ID_NO through
 * getIdPre, and runs the aggregation in getIdcNum only when that value is non-blank. The count is
 * appended to result as a single variable and defaults to 0 when no ID_NO is found.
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
import java.util.regex.Pattern;

import org.bson.Document;
import org.bson.conversions.Bson;

public class M06 extends AbstractExecuteMatch {
	private final String name = InnerMatchTaskName.M06.getKey();
	private final String collectionName_user = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();
	private String uid = "";
	private String tenantid = "";
	private String id_num = "";

	public M06() {
		setName(name);
	}

	/**
	 * Replaces the contents of input with params before the task runs.
	 */
	public M06(String taskName, Map<String, Object> params) {
		setName(taskName);
		this.input.clear();
		this.input.putAll(params);
	}

	@Override
	public void invokeMatch() {

		long start_time = System.currentTimeMillis();
		int T08_IDC_NUM = 0;
		uid = (String) input.get("USER_ID");
		tenantid = (String) input.get("TENANT_ID");
		id_num = getIdPre();
		if (StringUtil.isNotBlank(id_num)) {// 若获取到

			T08_IDC_NUM = getIdcNum();
		}
		log.info("身份证前6位一致的客户量（注册）" + T08_IDC_NUM);
		InnerVar IDC_NUM = new InnerVar();
		IDC_NUM.setKey(InnerMatchVarKey.T08_IDC_NUM.getKey());
		IDC_NUM.setKeyCn(InnerMatchVarKey.T08_IDC_NUM.getKeyCn());
		IDC_NUM.setVal(T08_IDC_NUM);
		this.result.add(IDC_NUM);
		log.info("身份证前6位一致的客户量（注册）耗时" + (System.currentTimeMillis() - start_time));
		log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"),
				(System.currentTimeMillis() - start_time), InnerMatchTaskName.M06.getKey());
	}

	/**
	 * Works in three stages: $match on an anchored, quoted six-character ID_NO prefix, a $group by
	 * USER_ID that removes duplicates, and a final $group that counts the groups. An ID_NO shorter
	 * than six characters makes substring throw StringIndexOutOfBoundsException.
	 */
	@SpendTime
	protected int getIdcNum() {
		int cn = 0;
		MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_user);
		final List<Document> pipeline = Arrays.asList(new Document("$match",
				new Document("ID_NO", new Document("$regex", Pattern.compile("^" + Pattern.quote(id_num.substring(0, 6)))))
						.append("TENANT_ID", tenantid).append("USER_ID", new Document("$ne", uid))),

				new Document("$group", new Document("_id", "$USER_ID")),
				new Document("$group", new Document("_id", null).append("count", new Document("$sum", 1))));

		// When nothing matches, the pipeline emits no document and cn stays 0; otherwise the
		// single output document carries the count.
		final MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
		while (cursor.hasNext()) {
			final Document _doc = cursor.next();
			log.debug("invokeMatch Mongodb [" + this.getName() + "]-->" + _doc.toString(), "");
			cn = _doc.getInteger("count");
		}
		cursor.close();
		return cn;
	}

	@SpendTime
	protected String getIdPre() {

		// Reads the current user's own ID_NO within the tenant; its result decides whether
		// getIdcNum runs at all.
		Bson query = Filters.and(Filters.eq("USER_ID", uid), Filters.eq("TENANT_ID", tenantid));
		return getValueByCollectionQuerySimpleType(collectionName_user, query, "ID_NO");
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
