/*
 * Derives two variables from a user's cash-withdrawal decision sessions: whether any session was
 * ever routed to manual review, and the manual verdict of the newest such session. getLoanSessions
 * reads up to maxSize sessions, newest first, from the session collection. getManualSessionIds
 * then asks the step collection which of those ids have a step result whose KEY is the work-flow
 * key and whose VAL is the manual code. invokeMatch walks the ordered sessions and reads the
 * approval result only from the first manual one. uid and tenantid are set in invokeMatch before
 * either query runs.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.common.EnumReply;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bson.Document;

/**
 * 历史提现信息:
 * 1.历史提现是否曾进入人工审批: 该用户的提现会话中, 有步骤结果 OUT_WORKFLOWCODE 为转人工的
 * 2.历史审核是否通过: 最近一次转人工的提现会话的人工审批结果(T03_FINALDECISION), 通过为1, 拒绝为0
 */
public class LoanApplyHistory extends AbstractExecuteMatch {

	private final String name = InnerMatchTaskName.LoanApplyHis.getKey();
	private final String collectionName_session = EnumInnerMatchMongnDB.DECISION_SESSION.getKey();
	private final String collectionName_step = EnumInnerMatchMongnDB.DECISION_STEP.getKey();
	/**
	 * Caps how many sessions, newest first, are examined; older manual sessions beyond the cap are
	 * never seen.
	 */
	private int maxSize = 200;
	private String uid = "";
	private String tenantid = "";

	public LoanApplyHistory() {
		setName(name);
	}

	public LoanApplyHistory(String taskName, Map<String, Object> params) {
		this.setName(taskName);
		input.clear();
		input.putAll(params);
	}

	@Override
	public void invokeMatch() {
		long start_time = System.currentTimeMillis();
		String T07_CD_HIS_IS_MANUAL = EnumBoolean.FALSE.getCode();
		// 没有转人工或人工审批尚无结果时为NA
		Object T07_CD_LAST_IS_MANUAL_PASSED = EnumIcdmDataType.CHAR.getDefaultVal();
		uid = (String) input.get("USER_ID");
		tenantid = (String) input.get("TENANT_ID");

		// 最近的提现会话在前
		List<Document> sessions = getLoanSessions();
		Set<String> manualSessionIds = getManualSessionIds(sessions);
		if (!manualSessionIds.isEmpty()) {
			T07_CD_HIS_IS_MANUAL = EnumBoolean.TRUE.getCode();
			// Sessions are newest first, so the first match is the latest manual session. The loop
			// stops there even when its approval result is neither adopt nor refuse, which leaves
			// NA rather than falling back to older sessions.
			for (Document session : sessions) {
				if (manualSessionIds.contains(session.getString("SESSION_ID"))) {
					Object approve = getContextVal(session, RiskResultKey.APPROVE_RESULT.getKey());
					if (EnumReply.ADOPT.getType().equals(approve)) {
						T07_CD_LAST_IS_MANUAL_PASSED = EnumBoolean.TRUE.getCode();
					} else if (EnumReply.REFUSE.getType().equals(approve)) {
						T07_CD_LAST_IS_MANUAL_PASSED = EnumBoolean.FALSE.getCode();
					}
					break;
				}
			}
		}

		result.add(newInnerVar(InnerMatchVarKey.T07_CD_HIS_IS_MANUAL, T07_CD_HIS_IS_MANUAL));
		result.add(newInnerVar(InnerMatchVarKey.T07_CD_LAST_IS_MANUAL_PASSED, T07_CD_LAST_IS_MANUAL_PASSED));
		log.info("会话交互,用户id:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("USER_ID"),
				System.currentTimeMillis() - start_time, InnerMatchTaskName.LoanApplyHis.getKey());
	}

	/**
	 * 该用户的提现会话, BEGIN_TIME倒序, 最多maxSize条
	 */
	@SpendTime
	protected List<Document> getLoanSessions() {
		List<Document> sessions = new ArrayList<Document>();
		MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_session);
		if (coll == null) {
			return sessions;
		}
		// Sorting before $limit makes the cap keep the newest sessions. SESSION_ID and CONTEXT_VAL
		// are all that the id lookup and getContextVal need.
		List<Document> pipeline = Arrays.asList(
				new Document("$match", new Document("USER_ID", uid).append("TENANT_ID", tenantid)
						.append("APPLY_TYPE", EnumCreditEventType.GETCASH.getCode())),
				new Document("$sort", new Document("BEGIN_TIME", -1)),
				new Document("$limit", maxSize),
				new Document("$project", new Document("SESSION_ID", 1).append("CONTEXT_VAL", 1)));
		MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
		while (cursor.hasNext()) {
			sessions.add(cursor.next());
		}
		cursor.close();
		return sessions;
	}

	/**
	 * 步骤结果中 OUT_WORKFLOWCODE 为转人工的会话编号
	 */
	@SpendTime
	protected Set<String> getManualSessionIds(List<Document> sessions) {
		Set<String> ids = new HashSet<String>();
		if (sessions.isEmpty()) {
			return ids;
		}
		List<String> sessionIds = new ArrayList<String>();
		for (Document session : sessions) {
			sessionIds.add(session.getString("SESSION_ID"));
		}
		MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_step);
		// $elemMatch requires KEY and VAL to match within the same STEP_RESULT element, not across
		// different elements.
		Document turnManual = new Document("KEY", RiskResultKey.WORK_FLOW.getKey())
				.append("VAL", EnumRiskCommand.MANUAL.getCode());
		MongoCursor<Document> cursor = coll.find(new Document("SESSION_ID", new Document("$in", sessionIds))
				.append("STEP_RESULT", new Document("$elemMatch", turnManual)))
				.projection(new Document("SESSION_ID", 1)).iterator();
		while (cursor.hasNext()) {
			ids.add(cursor.next().getString("SESSION_ID"));
		}
		cursor.close();
		return ids;
	}

	/**
	 * Scans the session's CONTEXT_VAL list of KEY/VAL documents and returns the VAL of the first
	 * entry with the given key. Returns null when the list or such an entry is absent; null
	 * entries are skipped.
	 */
	private Object getContextVal(Document session, String key) {
		List<Document> vals = (List<Document>) session.get("CONTEXT_VAL");
		if (vals != null) {
			for (Document val : vals) {
				if (val != null && key.equals(val.getString("KEY"))) {
					return val.get("VAL");
				}
			}
		}
		return null;
	}

	@Override
	public void postProcess() {

	}

	/**
	 * Rejects the task unless USER_ID and TENANT_ID are both present and non-blank, so invokeMatch
	 * can rely on them.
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
