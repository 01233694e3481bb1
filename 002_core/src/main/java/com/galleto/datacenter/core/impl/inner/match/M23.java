/*
 * Computes a face-verification count tied to one credit or loan application and appends it to the
 * inherited result list. invokeMatch resolves the ID number, first by USER_ID in the customer-info
 * collection, then by MOBILE in the user-info event collection. It next counts successful
 * verifications, meaning those with a score inside SemseConf's min and max. With no success it
 * emits the total count. Otherwise it counts records between the latest success and the
 * application time, falling back to the total or to the span between the last two successes. Only
 * a missing ID number leaves the default 999999; preCheck requires five non-blank inputs.
 */
package com.galleto.datacenter.core.impl.inner.match;

import static com.mongodb.client.model.Filters.and;
import static com.mongodb.client.model.Filters.eq;
import static com.mongodb.client.model.Filters.exists;
import static com.mongodb.client.model.Filters.gt;
import static com.mongodb.client.model.Filters.gte;
import static com.mongodb.client.model.Filters.lt;
import static com.mongodb.client.model.Filters.lte;

import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.SemseConf;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.BasicDBObject;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.bson.Document;

public class M23 extends AbstractExecuteMatch {

	/**
	 * Task key that the no-argument constructor registers as this match's name.
	 */
	private final String name = InnerMatchTaskName.M23.getKey();

	/**
	 * 客户信息
	 */
	private final String collectionName_relation = EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();

	/**
	 * 申请信息表
	 */
	private final String collectionName_apply = EnumInnerMatchMongnDB.CREDIT_CREDIT_APPLY_DETAIL.getKey();

	/**
	 * 借款信息表
	 */
	private final String collectionName_loan = EnumInnerMatchMongnDB.CREDIT_LOAN_DETAIL.getKey();
	/**
	 * 用户信息
	 */
	private final String collectionName_userinfo = EnumInnerMatchMongnDB.USER_INFO_EVENT.getKey();

	/**
	 * 人脸识别记录
	 */
	private final String collectionName_semsetime = EnumInnerMatchMongnDB.SEMSETIME_VERIFY.getKey();

	public M23() {
		super.setName(name);
	}

	/**
	 * Clearing before putAll leaves the inherited input map holding exactly the entries of par.
	 */
	public M23(String taskName, Map<String, Object> par) {
		super.setName(taskName);
		this.input.clear();
		this.input.putAll(par);
	}

	@Override
	public void invokeMatch() {
		// 从客户信息表取身份证
		long startTime1 = System.currentTimeMillis();
		// Stays 999999 only when no ID number is found; every other path overwrites it with a
		// helper's result, including their -1 or 0 failure values.
		int T07_CL_FACE_V_COUNT = 999999;
		String userId = (String) this.input.get("USER_ID");
		String phone = (String) this.input.get("TELEPHONE");
		String apply_loan_no = (String) this.input.get("APPLY_LOAN_NO");
		String apply_loan_type = (String) this.input.get("APPLY_LOAN_TYPE");
		String idNO1 = getID(collectionName_relation,"USER_ID",userId);
		String idNO2 = getID(collectionName_userinfo,"MOBILE",phone);
		// 优先用客户信息表的身份证
		String idNo = StringUtil.isNotBlank(idNO1)?idNO1:idNO2;
		if (StringUtil.isBlank(idNo)&&StringUtil.isBlank(idNo)) {
			log.error("\u67e5\u8be2\u7528\u6237\u8eab\u4efd\u8bc1\u4e3a\u7a7a,userId:{}", userId);
			generateData(T07_CL_FACE_V_COUNT);
			return;
		}
		// The "success" argument restricts the count to the configured score range; any other
		// value, including null, counts every record for the ID number.
		int sumSem_sucess = getSemsetimeCountByScore(collectionName_semsetime, idNo, "success");
		// Zero successes and a failed query (-1) both fall back to the total verification count.
		if (sumSem_sucess <= 0) {
			T07_CL_FACE_V_COUNT = getSemsetimeCountByScore(collectionName_semsetime, idNo, null);// 如果为空，此处去查询总次数
		} else {
			Date apply_loan_time = new Date();
			// The CREDIT code reads APPLY_START_TIME from the apply collection by CREDIT_APPLY_ID.
			// Any other type reads SUBMIT_TIME from the loan collection by LOAN_APPLY_ID. Either
			// lookup can return null.
			if(EnumCreditEventType.CREDIT.getCode().equals(apply_loan_type)) {
				apply_loan_time = getApplyTimeByApplyNo(collectionName_apply, "CREDIT_APPLY_ID", apply_loan_no);
			}else {
				apply_loan_time = getApplyTimeByApplyNo(collectionName_loan, "LOAN_APPLY_ID", apply_loan_no);
			}
			// 获取最后一次成功的时间
			Date last_sem_sucess = getLastSuccessTimeUtilSometime(collectionName_semsetime, idNo, new Date());
			// Counts records with CREATE_TIME after the last success and up to the application
			// time. Example: a success at 10:00, attempts at 10:05 and 10:20, and an application
			// at 10:30 give 2. An application before the success gives 0 and takes the else
			// branch.
			int sumSem1 = getSemsetimeCountByTime(collectionName_semsetime, idNo, last_sem_sucess, apply_loan_time);
			if (sumSem1 > 0) {
				T07_CL_FACE_V_COUNT = sumSem1; // 在最后一次成功和申请时间中，直接大于等于1的次数
			} else {
				// With exactly one success and nothing after it up to the application, the total
				// count is emitted.
				if (sumSem_sucess == 1) {
					T07_CL_FACE_V_COUNT = getSemsetimeCountByScore(collectionName_semsetime, idNo, null);
				} else if (sumSem_sucess > 1) {
					// 大于1的情况，这次成功的没用，所以如果要取得，则要在这个时间之前取
					Date sec_sem_sucess = getLastSuccessTimeUtilSometime(collectionName_semsetime, idNo,
							last_sem_sucess);
					T07_CL_FACE_V_COUNT = getSemsetimeCountByTime(collectionName_semsetime, idNo, sec_sem_sucess, last_sem_sucess);
				}

			}
		}
		generateData(T07_CL_FACE_V_COUNT);
		log.info("\u4f1a\u8bdd\u4ea4\u4e92,\u624b\u673a\u53f7\u7801:{},\u8017\u65f6:{}ms,\u53d8\u91cf\u4e2d\u5fc3\u3010\u4ea4\u53c9\u53d8\u91cf\u3011\u3010{}\u3011\u8ba1\u7b97\u7ed3\u675f...",this.input.get("TELEPHONE"), System.currentTimeMillis() - startTime1,InnerMatchTaskName.M23.getKey());
	}

	/**
	 * Wraps the value in an InnerVar carrying the T07_CL_FACE_V_COUNT key and its display name,
	 * and appends it to the inherited result list.
	 */
	private void generateData(int T07_CL_FACE_V_COUNT) {
		InnerVar semsetimeInfo = new InnerVar();
		semsetimeInfo.setKey(InnerMatchVarKey.T07_CL_FACE_V_COUNT.getKey());
		semsetimeInfo.setKeyCn(InnerMatchVarKey.T07_CL_FACE_V_COUNT.getKeyCn());
		semsetimeInfo.setVal(T07_CL_FACE_V_COUNT);
		this.result.add(semsetimeInfo);
	}

	/**
	 * 
	   *   在某时间前，最后一次的成功时间
	 * 
	 * @param collectionName
	 * @param idNo
	 * @param curtime
	 * @return
	 */
	@SpendTime
	protected Date getLastSuccessTimeUtilSometime(String collectionName, String idNo, Date curtime) {
		Date res = null;
        MongoCursor<Document> cursor = null;
		try {
			MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName_three, collectionName);
			if (coll == null)
				return res;
			BasicDBObject sortObject = new BasicDBObject();
			sortObject.put("CREATE_TIME", -1);
			SemseConf conf = new SemseConf();
			// The bounds are passed as strings, so the range filter compares string-typed
			// VERIFICATION_SCORE values.
			String MAX_V_SCORE = String.valueOf(conf.getMaxScore());
			String MIN_V_SCORE = String.valueOf(conf.getMinScore());
			// The CREATE_TIME descending sort with limit 1 yields the newest in-range record
			// strictly before curtime.
			FindIterable<Document> result = coll
					.find(and(eq("ID_NO", idNo), 
							gte("VERIFICATION_SCORE", MIN_V_SCORE),
							lte("VERIFICATION_SCORE", MAX_V_SCORE),
							lt("CREATE_TIME", curtime)))
					.sort(sortObject).limit(1);
            cursor = result.iterator();
            // Reads at most the single limited document; CREATE_TIME is read with getDate, so it
            // must be stored as a date. The result is null when nothing matches.
            while (cursor.hasNext()) {
              Document _doc = cursor.next();
              if (_doc.containsKey("CREATE_TIME")) {
                  log.debug("invokeMatch Mongodb [" + this.getName() + "]-->" + _doc.toString(), "");
                  res = _doc.getDate("CREATE_TIME");
              }else{
                  cursor.close();
                  break;
              }
            }
            if (null != res){
                log.info("\u83b7\u5f97{}\u5012\u6570\u7b2c\u4e8c\u6b21\u4eba\u8138\u8bc6\u522b\u65f6\u95f4" + res, collectionName);
            }
			return res;
		} catch (Exception e) {
			log.error("getLastSuccessTimeUtilSometime error , error:{}, collectionName:{},last_sem_sucess{}", e,
					collectionName, curtime);
			return null;
		}finally{
		    // The finally block closes the cursor on every exit, including the early and
		    // exceptional ones.
		    if (cursor != null) {
		        cursor.close();
		    }
		}
	}

	/**
	 * 在某个时间段内，客户人脸验证次数
	 * 
	 * @param collectionName
	 * @param idNo
	 * @param stime
	 * @param etime
	 * @return
	 */
	@SpendTime
	protected int getSemsetimeCountByTime(String collectionName, String idNo, Date stime, Date etime) {
		int res = 0;
		try {
			MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName_three, collectionName);
			if (coll == null)
				return res;
			// The window is open at stime and closed at etime, so a record exactly at etime is
			// counted and one exactly at stime is not.
			res = (int) coll.count(and( eq("ID_NO", idNo),  lte("CREATE_TIME", etime),gt("CREATE_TIME", stime)));
			log.info("\u4e24\u4e2a\u65f6\u95f4\u6bb5\u4e2d\uff0cstime{}\u3001etime{}:\u7528\u6237\u505a\u8fc7\u4eba\u8138\u8bc6\u522b\u7684\u6b21\u6570\u662f\uff1a" + res, stime,etime, collectionName);
			return res;
		} catch (Exception e) {
			log.error("getSemsetimeCountByTime error , error:{}, collectionName:{},idNo:{},stime{}\u3001etime{}", e, collectionName, idNo,stime,etime);
			return -1;
		}
	}

	@SpendTime
	protected int getSemsetimeCountByScore(String collectionName, String idNo, String isSuc) {
		int res = 0;
		try {
			MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName_three, collectionName);
			if (coll == null)
				return res;
			if ("success".equals(isSuc)) {
			    // A request with tenant id 000 is put into AppParmUtil before SemseConf is built
			    // on this path.
			    GalletoRequest galletoRequest = new GalletoRequest();
			    galletoRequest.setTenantId("000");
			    AppParmUtil.setRequest(galletoRequest);
				SemseConf conf = new SemseConf();
				String MAX_V_SCORE = String.valueOf(conf.getMaxScore());
				String MIN_V_SCORE = String.valueOf(conf.getMinScore());
				res = (int) coll.count(and(eq("ID_NO", idNo), gte("VERIFICATION_SCORE", MIN_V_SCORE),lte("VERIFICATION_SCORE", MAX_V_SCORE)));
				log.info("\u7528\u6237\u505a\u8fc7\u4eba\u8138\u8bc6\u522b\u6210\u529f\u7684\u6b21\u6570\u662f\uff1a" + res, collectionName);
			} else {
				// The total count uses ID_NO alone, with no score or time filter.
				res = (int) coll.count(and(eq("ID_NO", idNo)));
				log.info("\u7528\u6237\u505a\u8fc7\u4eba\u8138\u8bc6\u522b\u7684\u6b21\u6570\u662f\uff1a" + res, collectionName);
			}
			return res;
		} catch (Exception e) {
			log.error("getSemsetimeCountByScore error , error:{}, collectionName:{},idNo:{}", e, collectionName, idNo);
			return -1;
		}
	}

	@SpendTime
	protected Date getApplyTimeByApplyNo(String collectionName, String ApplyNoFieldName, String applyNoValue) {

		// The pattern matches the stored text of APPLY_START_TIME and SUBMIT_TIME; a parse failure
		// is caught and yields null.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		MongoCursor<Document> cursor = null;
		Date res = null;
		try {
			MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName);
			if (coll == null)
				return res;
			FindIterable<Document> result = coll
					.find(and(eq(ApplyNoFieldName, applyNoValue))).limit(1);
			cursor = result.iterator();
			while (cursor.hasNext()) {
				Document _doc = cursor.next();
				// The collection name decides which time field is read: APPLY_START_TIME for the
				// apply collection, SUBMIT_TIME for any other.
				if (collectionName_apply.equals(collectionName)) {
					if(_doc.containsKey("APPLY_START_TIME")) {
						log.debug("invokeMatch Mongodb [" + this.getName() + "]-->" + _doc.toString(), "");
						String creditTime = _doc.getString("APPLY_START_TIME");
						// A blank time string leaves res null rather than failing.
						if (StringUtil.isNotBlank(creditTime))
							res = sdf.parse(creditTime);
					}else {
						break;
					}
				} else {
					if(_doc.containsKey("SUBMIT_TIME")) {
					log.debug("invokeMatch Mongodb [" + this.getName() + "]-->" + _doc.toString(), "");
					String loanTime = _doc.getString("SUBMIT_TIME");
					if (StringUtil.isNotBlank(loanTime))
						res = sdf.parse(loanTime);
					}else {
						break;
					}
				}
			}
			if (null != res){
                log.info("\u83b7\u5f97{}\u7533\u8bf7\u65f6\u95f4" + sdf.format(res), collectionName);
			}
			return res;
		} catch (Exception e) {
			log.error(
					"getApplyTimeByApplyNo error , error:{}, collectionName:{},fieldName:{},filedValue{}", e,
					collectionName, ApplyNoFieldName, applyNoValue);
			return null;
		}finally{
		    if (cursor != null) {
		        cursor.close();
		    }
		}
	}
	
	
	@SpendTime
	protected String getID(String collectionName, String fieldName, String filedValue) {
		String res = null;
		MongoCursor<Document> cursor = null;
		try {
			MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName);
			if (coll == null)
				return res;
			BasicDBObject sortObject = new BasicDBObject();
			sortObject.put("UPDATE_TIME", -1);
			FindIterable<Document> result = coll.find(and(eq(fieldName, filedValue), exists("ID_NO"))).sort(sortObject).limit(1);
			cursor = result.iterator();
			while (cursor.hasNext()) {
				Document _doc = cursor.next();
				if (_doc.containsKey("ID_NO")) {
					log.debug("invokeMatch Mongodb [" + this.getName() + "]-->" + _doc.toString(), "");
					res = _doc.getString("ID_NO");
					if (null != res){
					    result.iterator().close();
						break;
					}
				}else{
				    result.iterator().close();
					break;
				}
			}
			log.info("\u83b7\u5f97{}\u8eab\u4efd\u8bc1\u53f7\u7801" + res, collectionName);
			return res;
		} catch (Exception e) {
			log.error("getNoByUserId error , error:{}, collectionName:{},fieldName:{},filedValue{}", e, collectionName, fieldName,filedValue);
			return null;
		}finally{
		    if (cursor != null) {
		        cursor.close();
		    }
		}
	}
	
	/**
	 * 参数校验:只查询不进行计算
	 */
	@Override
	public boolean preCheck() {
		// Returns true only when all five keys hold non-blank values; TENANT_ID is checked here
		// though invokeMatch never reads it.
		if (this.input.containsKey("USER_ID") && !StringUtil.isBlank((String) this.input.get("USER_ID"))) {
			if (this.input.containsKey("TENANT_ID") && !StringUtil.isBlank((String) this.input.get("TENANT_ID"))) {
				if (this.input.containsKey("TELEPHONE") && !StringUtil.isBlank((String) this.input.get("TELEPHONE"))) {
					if (this.input.containsKey("APPLY_LOAN_NO") && !StringUtil.isBlank((String) this.input.get("APPLY_LOAN_NO"))) {
						if (this.input.containsKey("APPLY_LOAN_TYPE") && !StringUtil.isBlank((String) this.input.get("APPLY_LOAN_TYPE"))) {
							return true;
						}
					}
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
