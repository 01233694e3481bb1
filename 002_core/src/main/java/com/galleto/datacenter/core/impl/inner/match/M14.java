/*
 * Reads the newest cash-withdrawal decision record for the user from the risk-engine input/output
 * collection and exposes six variables from it. Three reject codes and the approved amount come
 * from the record's nested output document. The workflow result and a manual-review flag come from
 * the record's top-level work-flow field. Any missing, null or blank value leaves that variable at
 * its CHAR or NUM default, and invokeMatch must set uid before getLastLoanDecision reads it.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.common.RiskResultKey;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.core.impl.risk.EnumRiskCommand;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.facade.enums.EnumBoolean;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bson.Document;

/**
 * 上一次提现的审批结果: 取引擎输入输出表中该用户最近一次提现决策
 * 审批结果(OUT_WORKFLOWCODE)、拒绝代码1-3、提现审批额度、是否转人工
 */
public class M14 extends AbstractExecuteMatch {

	private final String name = InnerMatchTaskName.M14.getKey();
	private final String collectionName_risk = EnumInnerMatchMongnDB.RISKENGINE_IO_INFO.getKey();
	private String uid = "";

	public M14() {
		setName(name);
	}

	public M14(String taskName, Map<String, Object> params) {
		this.setName(taskName);
		input.clear();
		input.putAll(params);
	}

	@Override
	public void invokeMatch() {
		long start_time = System.currentTimeMillis();
		// 没有提现决策记录时均为默认值
		Object T02_LAST_REFUSE_CODE1 = EnumIcdmDataType.CHAR.getDefaultVal();
		Object T02_LAST_REFUSE_CODE2 = EnumIcdmDataType.CHAR.getDefaultVal();
		Object T02_LAST_REFUSE_CODE3 = EnumIcdmDataType.CHAR.getDefaultVal();
		Object T02_LAST_LOAN_AMOUNT = EnumIcdmDataType.NUM.getDefaultVal();
		Object T02_LAST_APPLY_RESULT = EnumIcdmDataType.CHAR.getDefaultVal();
		Object T02_IS_MANUAL = EnumIcdmDataType.CHAR.getDefaultVal();
		uid = (String) input.get("USER_ID");

		Document last = getLastLoanDecision();
		if (last != null) {
			// A record without an output document still supplies the work-flow fields below.
			Document output = last.get("output", Document.class);
			if (output != null) {
				// Each reject code falls back on its own, so a record with only one code still
				// reports the other two at the CHAR default.
				T02_LAST_REFUSE_CODE1 = valOrDefault(output.get("OUT_REJECTCODE1"), T02_LAST_REFUSE_CODE1);
				T02_LAST_REFUSE_CODE2 = valOrDefault(output.get("OUT_REJECTCODE2"), T02_LAST_REFUSE_CODE2);
				T02_LAST_REFUSE_CODE3 = valOrDefault(output.get("OUT_REJECTCODE3"), T02_LAST_REFUSE_CODE3);
				T02_LAST_LOAN_AMOUNT = valOrDefault(output.get(RiskResultKey.OUT_CASHCREDITLIMIT.getKey()), T02_LAST_LOAN_AMOUNT);
			}
			// The work-flow value is read from the top level of the record, not from output.
			String workFlow = last.getString(RiskResultKey.WORK_FLOW.getKey());
			if (StringUtil.isNotBlank(workFlow)) {
				T02_LAST_APPLY_RESULT = workFlow;
				// Gives TRUE only when the workflow equals the manual code exactly, and FALSE for
				// any other non-blank value; a blank value leaves the CHAR default.
				T02_IS_MANUAL = EnumRiskCommand.MANUAL.getCode().equals(workFlow) ? EnumBoolean.TRUE.getCode()
						: EnumBoolean.FALSE.getCode();
			}
		}

		result.add(newInnerVar(InnerMatchVarKey.T02_LAST_REFUSE_CODE1, T02_LAST_REFUSE_CODE1));
		result.add(newInnerVar(InnerMatchVarKey.T02_LAST_REFUSE_CODE2, T02_LAST_REFUSE_CODE2));
		result.add(newInnerVar(InnerMatchVarKey.T02_LAST_REFUSE_CODE3, T02_LAST_REFUSE_CODE3));
		result.add(newInnerVar(InnerMatchVarKey.T02_LAST_LOAN_AMOUNT, T02_LAST_LOAN_AMOUNT));
		result.add(newInnerVar(InnerMatchVarKey.T02_LAST_APPLY_RESULT, T02_LAST_APPLY_RESULT));
		result.add(newInnerVar(InnerMatchVarKey.T02_IS_MANUAL, T02_IS_MANUAL));
		log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"),
				System.currentTimeMillis() - start_time, InnerMatchTaskName.M14.getKey());
	}

	/**
	 * Treats null, and any value whose toString is blank, as absent, so an empty-string reject
	 * code falls back to the default. Other values, such as a number, are returned unchanged.
	 */
	private Object valOrDefault(Object val, Object defaultVal) {
		if (val == null || StringUtil.isBlank(val.toString())) {
			return defaultVal;
		}
		return val;
	}

	/**
	 * 该用户最近一次(BEGIN_TIME倒序)提现决策的引擎输入输出记录, 没有时为null
	 */
	@SpendTime
	protected Document getLastLoanDecision() {
		MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_risk);
		if (coll == null) {
			return null;
		}
		// Sorting by BEGIN_TIME in descending order before $limit 1 keeps only the newest
		// withdrawal decision.
		List<Document> pipeline = Arrays.asList(
				new Document("$match", new Document("USER_ID", uid).append("EVENT_TYPE", EnumCreditEventType.GETCASH.getCode())),
				new Document("$sort", new Document("BEGIN_TIME", -1)),
				new Document("$limit", 1));
		Document res = null;
		MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
		if (cursor.hasNext()) {
			res = cursor.next();
			log.debug("invokeMatch Mongodb [" + this.getName() + "]-->" + res.toString(), "");
		}
		cursor.close();
		return res;
	}

	@Override
	public void postProcess() {

	}

	/**
	 * Accepts only a non-blank USER_ID; TENANT_ID is not required by this check.
	 */
	@Override
	public boolean preCheck() {
		if (!input.containsKey("USER_ID") || StringUtil.isBlank((String) input.get("USER_ID"))) {
			return false;
		}
		// USER_ID为CHAR类型默认值时视为没有用户
		if (EnumIcdmDataType.CHAR.getDefaultVal().equals(input.get("USER_ID"))) {
			return false;
		}
		return true;
	}

}
