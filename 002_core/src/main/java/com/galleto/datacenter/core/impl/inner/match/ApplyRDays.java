/*
 * Computes two cross variables for a user from past decision sessions: the days since the first
 * session routed to manual review was approved (or -1 if it was refused), and whether that session
 * began within about the last six months. invokeMatch loads up to maxSize of the user's sessions.
 * getFirstManualApply then scans their decision steps in creation order to find the earliest
 * manual turn, and both values are added to the inherited result list. Instances made with new get
 * their DAOs from a static prototype that Spring sets in afterPropertiesSet, so the bean must be
 * initialised before such construction.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.google.common.collect.Maps;
import com.galleto.datacenter.common.EnumReply;
import com.galleto.datacenter.common.RiskResultKey;
import com.galleto.datacenter.common.util.DateUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.SessionContextWrapper;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.core.impl.risk.EnumRiskCommand;
import com.galleto.datacenter.dal.dao.DecisionSessionMongoDao;
import com.galleto.datacenter.dal.dao.DecisionStepMongoDao;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.facade.enums.EnumBoolean;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * 计算交叉变量:
 * 1.上次审核通过日期距今时间差(取第一次转人工的会话的审批结果)
 * 2.6个月内,客户是否进过人工
 */
@Component
@Lazy(false)
public class ApplyRDays extends AbstractExecuteMatch implements InitializingBean {

	/**
	 * Holds the Spring-managed bean. init copies its DAOs into instances built with new, which
	 * Spring does not inject; if this is still null, those DAO fields stay null.
	 */
	private static ApplyRDays prototype;

	@Autowired
	private DecisionStepMongoDao stepMongoDao;

	@Autowired
	private DecisionSessionMongoDao decisionSessionMongoDao;

	/**
	 * The step collection is queried directly through MongoUtil in getFirstManualApply, not
	 * through stepMongoDao.
	 */
	private final String decision_step_col = EnumInnerMatchMongnDB.DECISION_STEP.getKey();

	// 用户编号
	private String userId;

	// 申请单号
	private String applyId;

	// 类型:授信,合同用信等
	private EnumCreditEventType eventType;

	/**
	 * Passed as the limit of the session query, so at most 200 sessions per user are considered.
	 */
	private int maxSize = 200;

	private GalletoRequest galletoRequest;

	public ApplyRDays() {
		init();
	}

	public ApplyRDays(String userId, String applyId, EnumCreditEventType eventType) {
		// Captures the current request at construction so invokeMatch can set it again through
		// AppParmUtil before it runs.
		galletoRequest = AppParmUtil.getGalletoRequest();
		this.userId = userId;
		this.applyId = applyId;
		this.eventType = eventType;
		init();
	}

	private void init() {
		if (prototype != null) {
			this.stepMongoDao = prototype.stepMongoDao;
			this.decisionSessionMongoDao = prototype.decisionSessionMongoDao;
		}
	}

	@Override
	public boolean preCheck() {
		return true;
	}

	/**
	 * A userId equal to the CHAR type default value counts as blank, so no session query is made
	 * for it.
	 */
	private boolean userIdIsBlank(String userId) {
		if (StringUtil.isBlank(userId)) {
			return true;
		}

		if (EnumIcdmDataType.CHAR.getDefaultVal().equals(userId)) {
			return true;
		}

		return false;
	}

	@Override
	public void invokeMatch() {
		long startTime1 = System.currentTimeMillis();
		log.debug("用户{}申请{}计算[上次审核通过日期距今时间差]变量开始", userId, applyId);

		if (galletoRequest != null) {
			AppParmUtil.setRequest(galletoRequest);
		}

		List<DecisionSession> decisionSessions = null;

		// Stays the NUM default when there is no manual session, no APPROVE_RESULT, an outcome
		// that is neither adopt nor refuse, or an adopted session without a begin time.
		Object result = EnumIcdmDataType.NUM.getDefaultVal();

		if (!userIdIsBlank(this.userId)) {
			DecisionSession condition = new DecisionSession();
			condition.setUserId(this.userId);
			long beginTime = System.currentTimeMillis();
			decisionSessions = this.decisionSessionMongoDao.queryList(condition, null, maxSize);
			long time = System.currentTimeMillis() - beginTime;
			int size = (decisionSessions == null ? 0 : decisionSessions.size());
			log.debug("[上次审核通过日期距今时间差]用户编号{} 申请单号{} 查询到会话:{}，耗时:{}", this.userId, this.applyId, size, time);
		}

		// If userId is blank, decisionSessions is still null and this returns null, so T03 keeps
		// its default and T07 becomes FALSE.
		DecisionSession session = getFirstManualApply(decisionSessions);

		if (session != null) {
			SessionContextWrapper session2Wapper = new SessionContextWrapper(session);
			DecisionSessionVal val = session2Wapper.getVal(RiskResultKey.APPROVE_RESULT.getKey());
			if (val != null) {
				Object mualVal = val.getVal();
				if (EnumReply.ADOPT.getType().equals(mualVal)) {
					Date beginTime = session.getBeginTime();
					if (beginTime != null) {
						result = DateUtil.getDayOfMonthBetween(beginTime, new Date());
					}
				} else if (EnumReply.REFUSE.getType().equals(mualVal)) {
					// A refused manual review is encoded as -1 rather than a day count.
					result = -1;
				}
			}
		}

		InnerVar innerVar = new InnerVar();
		innerVar.setKey(InnerMatchVarKey.T03_APPLY_R_DAYS.getKey());
		innerVar.setKeyCn(InnerMatchVarKey.T03_APPLY_R_DAYS.getKeyCn());
		innerVar.setVal(result);
		// T03 is always appended before T07 in the inherited result list.
		this.result.add(innerVar);

		log.info("用户:{}申请:{}计算[上次审核通过日期距今时间差]交叉变量完成,耗时:{}ms", userId, applyId, System.currentTimeMillis() - startTime1);

		log.debug("用户:{}申请:{}计算[计算6个月内，客户是否进过人工]变量开始", userId, applyId);
		// 是:真,否:假

		Object isManualSixMon = EnumIcdmDataType.CHAR.getDefaultVal();

		if (session != null) {
			Date beginTime = session.getBeginTime();
			// The cutoff is the DateUtil.addMonth(-6) value moved one day later. beginTime must be
			// strictly after it, so a session starting exactly at the cutoff or without a begin
			// time gives FALSE.
			Date date = DateUtil.addMonth(-6);
			// 加一天
			date = DateUtil.addDay(date, 1);
			if (beginTime != null && beginTime.getTime() > date.getTime()) {
				isManualSixMon = EnumBoolean.TRUE.getCode();
			} else {
				isManualSixMon = EnumBoolean.FALSE.getCode();
			}
		} else {
			isManualSixMon = EnumBoolean.FALSE.getCode();
		}

		InnerVar isManual6Month = new InnerVar();
		isManual6Month.setKey(InnerMatchVarKey.T07_CD_HIS_IS_MANUAL_6MON.getKey());
		isManual6Month.setKeyCn(InnerMatchVarKey.T07_CD_HIS_IS_MANUAL_6MON.getKeyCn());
		isManual6Month.setVal(isManualSixMon);
		this.result.add(isManual6Month);

		log.info("用户:{}申请:{}计算[计算6个月内，客户是否进过人工]交叉变量完成,耗时:{}ms", userId, applyId, System.currentTimeMillis() - startTime1);
	}

	/**
	 * Returns the session owning the earliest step, by CREATE_TIME, whose results mark a manual
	 * turn. It returns null on empty input, when nothing matches, or on any failure.
	 */
	@SpendTime
	public DecisionSession getFirstManualApply(List<DecisionSession> decisionSessions) {

		if (decisionSessions == null || decisionSessions.isEmpty()) {
			return null;
		}

		Map<String, DecisionSession> sessionMap = Maps.newHashMap();

		try {
			for (DecisionSession session : decisionSessions) {
				// Sessions with fewer than two steps are never considered. Their IDs stay out of
				// the $in filter.
				if (session.getStepNum() < 2) {
					continue;
				}
				// Keyed by session ID, so a repeated ID keeps the last session in list order.
				sessionMap.put(session.getSessionId(), session);
			}

			MongoCollection<Document> stepCol = MongoUtil.getInstance().getCollection(dbName, decision_step_col);

			// Filters steps to the kept sessions, sorts them by ascending CREATE_TIME, keeps only
			// SESSION_ID and STEP_RESULT, and caps the output at 300 steps. A manual step beyond
			// those 300 is not found. An empty key set matches nothing, so the method returns
			// null.
			final List<Document> condition = Arrays.asList(new Document("$match", new Document("SESSION_ID", new Document("$in", sessionMap.keySet()))), new Document("$sort", new Document("CREATE_TIME", 1)), new Document("$project", new Document("SESSION_ID", 1).append("STEP_RESULT", 1)), new Document("$limit", 300));

			MongoCursor<Document> iterator = stepCol.aggregate(condition).iterator();
			List<Document> stepResultList = null;
			String sessionId = null;
			while (iterator.hasNext()) {
				Document doc = iterator.next();
				sessionId = doc.get("SESSION_ID", String.class);
				stepResultList = (List<Document>) doc.get("STEP_RESULT");

				// The first match in creation order decides, so later manual turns in other
				// sessions are ignored.
				if (isTurnManual(stepResultList)) {
					iterator.close();
					return sessionMap.get(sessionId);
				}
			}
			iterator.close();
		} catch (Exception e) {
			// Database errors and a failed cast of STEP_RESULT land here and are treated as "no
			// manual session".
			log.error("getFirstManualApply获取第一次转人工的申请异常:用户:{},error:{}", userId, e);
		}

		return null;
	}

	/**
	 * 步骤结果中 OUT_WORKFLOWCODE 为 MANUAL 时视为转人工
	 */
	private boolean isTurnManual(List<Document> stepResultList) {
		// Missing or empty step results count as not manual.
		if (stepResultList == null || stepResultList.isEmpty()) {
			return false;
		}
		for (Document document : stepResultList) {
			String key = document.getString("KEY");
			Object val = document.get("VAL");
			System.out.println(result);
			// VAL is compared with equals against the MANUAL code, so a value of another type
			// never matches.
			if ("OUT_WORKFLOWCODE".equals(key) && EnumRiskCommand.MANUAL.getCode().equals(val)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void postProcess() {
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		// Publishes this bean so that later instances built with new can borrow its injected DAOs.
		prototype = this;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public EnumCreditEventType getEventType() {
		return eventType;
	}

	public void setEventType(EnumCreditEventType eventType) {
		this.eventType = eventType;
	}

	public GalletoRequest getGalletoRequest() {
		return galletoRequest;
	}

	public void setGalletoRequest(GalletoRequest galletoRequest) {
		this.galletoRequest = galletoRequest;
	}

}
