/*
 * Computes one face-verification count for a user and appends it to the inherited result list.
 * invokeMatch reads the ID number for USER_ID and TENANT_ID from the customer-info collection,
 * then the latest APPLY_START_TIME from the credit-apply collection. It then counts
 * face-verification records for that ID number created strictly before that time. A missing ID
 * number or apply time emits the default 999999 instead, and so does a failed count query.
 * preCheck requires USER_ID, TENANT_ID and TELEPHONE to be non-blank; TELEPHONE is only logged.
 */
package com.galleto.datacenter.core.impl.inner.match;

import static com.mongodb.client.model.Filters.and;
import static com.mongodb.client.model.Filters.eq;
import static com.mongodb.client.model.Filters.exists;
import static com.mongodb.client.model.Filters.lt;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.lang.common.util.DateUtil;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.BasicDBObject;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;

import java.util.Date;
import java.util.Map;

import org.bson.Document;

public class M22 extends AbstractExecuteMatch {

	/**
	 * Task key that the no-argument constructor registers as this match's name.
	 */
	private final String name = InnerMatchTaskName.M22.getKey();

	/**
	 * 客户信息
	 */
	private final String collectionName_relation = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();

	/**
	 * 申请信息表
	 */
	private final String collectionName_apply = EnumInnerMatchMongnDB.CREDIT_CREDIT_APPLY_DETAIL.getKey();

	/**
	 * 人脸识别记录
	 */
	private final String collectionName_semsetime = EnumInnerMatchMongnDB.SEMSETIME_VERIFY.getKey();

	public M22() {
		super.setName(name);
	}

	/**
	 * Clearing before putAll leaves the inherited input map holding exactly the entries of par,
	 * with no keys from an earlier run.
	 */
	public M22(String taskName, Map<String, Object> par) {
		super.setName(taskName);
		this.input.clear();
		this.input.putAll(par);
	}

	@Override
	public void invokeMatch() {

		// 从客户信息表取身份证
		// 从征信申请表获取申请时间节点
		long startTime1 = System.currentTimeMillis();
		// Default emitted whenever no count is obtained; each return path below calls generateData
		// exactly once, so result always gains one entry.
		int T07_A_FACE_V_COUNT = 999999;
		String userId = (String) this.input.get("USER_ID");
		String tenantid = (String) this.input.get("TENANT_ID");
		String idNo = getNoByUserId(collectionName_relation, userId, tenantid);
		if (StringUtil.isEmpty(idNo)) {
			log.error("\u67e5\u8be2\u7528\u6237\u8eab\u4efd\u8bc1\u4e3a\u7a7a,userId:{}", userId);
			generateData(T07_A_FACE_V_COUNT);
			return;
		}

		// The returned APPLY_START_TIME string is parsed below with the pattern "yyyy-MM-dd
		// HH:mm:ss", so stored values must use that format.
		String updateTime = getLastTimeByUserId(collectionName_apply, userId, tenantid);
		if (StringUtil.isEmpty(updateTime)) {
			log.info("\u67e5\u8be2\u7528\u6237\u6700\u8fd1\u7533\u8bf7\u65f6\u95f4\u4e3a\u7a7a,userId:{}", userId);
			generateData(T07_A_FACE_V_COUNT);
			return;
		}
		// 身份认证的次数
		int sumSem = getsemsetimeCount(collectionName_semsetime, idNo, DateUtil.getDate(updateTime, "yyyy-MM-dd HH:mm:ss"), tenantid);

		// getsemsetimeCount returns -1 only when the query throws, which keeps 999999. A missing
		// collection yields 0, which is emitted as is; 3 matching records emit 3.
		if (sumSem > -1) {
			T07_A_FACE_V_COUNT = sumSem;
		}
		generateData(T07_A_FACE_V_COUNT);
		log.info("\u4f1a\u8bdd\u4ea4\u4e92,\u624b\u673a\u53f7\u7801:{},\u8017\u65f6:{}ms,\u53d8\u91cf\u4e2d\u5fc3\u3010\u4ea4\u53c9\u53d8\u91cf\u3011\u3010{}\u3011\u8ba1\u7b97\u7ed3\u675f...",this.input.get("TELEPHONE"), System.currentTimeMillis() - startTime1,InnerMatchTaskName.M22.getKey());
	}

	/**
	 * Wraps the value in an InnerVar carrying the T07_A_FACE_V_COUNT key and its display name, and
	 * appends it to the inherited result list.
	 */
	private void generateData(int T07_A_FACE_V_COUNT) {
		InnerVar semsetimeInfo = new InnerVar();
		semsetimeInfo.setKey(InnerMatchVarKey.T07_A_FACE_V_COUNT.getKey());
		semsetimeInfo.setKeyCn(InnerMatchVarKey.T07_A_FACE_V_COUNT.getKeyCn());
		semsetimeInfo.setVal(T07_A_FACE_V_COUNT);
		this.result.add(semsetimeInfo);
	}

	/**
	 * 获取客户的身份证号码
	 */
	@SpendTime
	protected String getNoByUserId(String collectionName, String userId, String tenantid) {
		String res = null;
		try {
			MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName);
			if (coll == null)
				return res;
			// A descending UPDATE_TIME sort with limit 1 picks the most recently updated record
			// that has an ID_NO for this tenant and user.
			BasicDBObject sortObject = new BasicDBObject();
			sortObject.put("UPDATE_TIME", -1);
			FindIterable<Document> result = coll.find(and(eq("TENANT_ID", tenantid), eq("USER_ID", userId), exists("ID_NO"))).sort(sortObject).limit(1);
			// Every branch of the body breaks on the first pass, so at most the single limited
			// document is read through first().
			while (result.iterator().hasNext()) {
				Document _doc = result.first();
				if (_doc.containsKey("ID_NO")) {
					log.debug("invokeMatch Mongodb [" + this.getName() + "]-->" + _doc.toString(), "");
					res = _doc.getString("ID_NO");
					if (null != res){
						result.iterator().close();
						break;
					}
					result.iterator().close();
					break;
				}else{
				    result.iterator().close();
                    break;
				}
			}
			log.info("\u83b7\u5f97{}\u8eab\u4efd\u8bc1\u53f7\u7801" + res, collectionName);
			return res;
		} catch (Exception e) {
			log.error("getNoByUserId error , error:{}, collectionName:{},userId:{}", e, collectionName, userId);
			return null;
		}
	}

	/**
	 * 获取客户最近的申请时间
	 */
	private String getLastTimeByUserId(String collectionName, String userId, String tenantid) {
		// Returns null when the collection is missing, when no record matches, or on any
		// exception; invokeMatch treats null and empty alike.
		String res = null;
		try {
			MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName);
			if (coll == null)
				return res;
			BasicDBObject sortObject = new BasicDBObject();
			// APPLY_START_TIME is read as a string, so the descending sort is lexical; with the
			// fixed-width date format this is also newest first.
			sortObject.put("APPLY_START_TIME", -1);
			FindIterable<Document> result = coll.find(and(eq("TENANT_ID", tenantid), eq("USER_ID", userId), exists("APPLY_START_TIME"))).sort(sortObject).limit(1);
			while (result.iterator().hasNext()) {
				Document _doc = result.first();
				log.debug("invokeMatch Mongodb [" + this.getName() + "]-->" + _doc.toString(), "");
				res = _doc.getString("APPLY_START_TIME");
				if (null != res){
					break;
				}
				break;
			}
			log.info("\u83b7\u5f97{}\u7528\u6237\u6700\u8fd1\u7533\u8bf7\u65f6\u95f4" + res, collectionName);
			return res;
		} catch (Exception e) {
			log.error("getLastTimeByUserId error , error:{}, collectionName:{},userId:{}", e, collectionName, userId);
			return null;
		}
	}

	/**
	 * 获取客户在某时间之前人脸验证的次数
	 *
	 * @param collectionName
	 * @param idNo
	 * @param updateTime
	 * @param tenantid
	 * @return
	 */
	private int getsemsetimeCount(String collectionName, String idNo, Date updateTime, String tenantid) {
		// Returns 0 when the collection is missing and -1 on an exception, so the caller can tell
		// a failed query from a real zero.
		int res = 0;
		try {
			MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName_three, collectionName);
			if (coll == null)
				return res;
			// The filter uses only ID_NO and CREATE_TIME. The tenantid argument is not part of it,
			// and the long count is cast to int.
			res = (int) coll.count(and(eq("ID_NO",  idNo), lt("CREATE_TIME", updateTime)));
			log.info("\u63d0\u4ea4\u989d\u5ea6\u7533\u8bf7\u8fc7\u7a0b\u4e2d\uff0c\u7528\u6237\u505a\u8fc7\u4eba\u8138\u8bc6\u522b\u7684\u6b21\u6570\u662f\uff1a" + res, collectionName);
			return res;
		} catch (Exception e) {
			log.error("getsemsetimeCount error , error:{}, collectionName:{},idNo:{}", e, collectionName, idNo);
			return -1;
		}
	}

	/**
	 * 参数校验:只查询不进行计算
	 */
	@Override
	public boolean preCheck() {
		// Returns true only when all three keys are present with non-blank values; a non-String
		// value fails the cast with a ClassCastException.
		if (this.input.containsKey("USER_ID") && !StringUtil.isBlank((String) this.input.get("USER_ID"))) {
			if (this.input.containsKey("TENANT_ID") && !StringUtil.isBlank((String) this.input.get("TENANT_ID"))) {
				if (this.input.containsKey("TELEPHONE") && !StringUtil.isBlank((String) this.input.get("TELEPHONE"))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 任务执行后续处理
	 */
	@Override
	public void postProcess() {

	}
}
