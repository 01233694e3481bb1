/*
 * Handles one rules-engine response for a decision session. It loads the session and its current
 * step, marks the step done with the response's results and saves it, then checks the session
 * before passing the response on to RiskCommandManager. The check stops a session whose step count
 * is over MAX_RISK, or whose result repeats the previous step's exactly: it marks the session
 * ERROR, saves it and throws. dispatchAsyn first sets the request in AppParmUtil, so the tenant id
 * read during dispatch comes from that request, and it turns any failure into a log entry.
 */
package com.galleto.datacenter.core.impl;

import com.ccs.riskengine.facade.response.RiskEngineServiceResp;
import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.core.RiskEngineComandCore;
import com.galleto.datacenter.core.impl.risk.RiskCommandManager;
import com.galleto.datacenter.dal.dao.DecisionSessionMongoDao;
import com.galleto.datacenter.dal.dao.DecisionStepMongoDao;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionStep;
import com.galleto.datacenter.dal.dao.model.StepResult;
import com.galleto.datacenter.facade.enums.EnumSessionStatus;
import com.galleto.datacenter.facade.enums.EnumSessionStepStatus;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.exception.impl.GalletoCheckException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 规则引擎过程调度类
 *
 *
 */
@Service
public class RiskEngineComandCoreImpl implements RiskEngineComandCore {
    /** 日志 */
    private static final Log log = TenantLog.get(RiskEngineComandCoreImpl.class);

    /**
     * 会话
     */
    @Autowired
    protected DecisionSessionMongoDao decisionSessionDao;
    /**
     * 步骤
     */
    @Autowired
    protected DecisionStepMongoDao decisionStepDao;

    /**
     * <B>方法名称：</B>过程调度<BR>
     * <B>概要说明：</B><BR>
     *
     * @param riskEngineServiceResp
     * @param sessionId
     */
    @Override
    public void dispatch(RiskEngineServiceResp riskEngineServiceResp, String sessionId) {
        // 获取当前会话
        // 查询会话聚合
        DecisionSession sessionCondition = new DecisionSession();
        sessionCondition.setSessionId(sessionId);
        // The tenant id is read from AppParmUtil, so the caller must have set the request there
        // first, as dispatchAsyn does.
        sessionCondition.setTenantId(AppParmUtil.getTenantId());
        List<DecisionSession> sessionQuery = decisionSessionDao.queryList(sessionCondition);
        // Expects the session query to find at least one match; only the first element is used.
        DecisionSession decisionSession = sessionQuery.get(0);
        // 查询当前步骤
        DecisionStep condition = new DecisionStep();
        condition.setSessionId(sessionId);
        condition.setStepId(decisionSession.getCurrentStepId());
        // The step is matched on session, current step id and step number together, so a step
        // whose number differs from the session's is not found and the method returns after a
        // warning.
        condition.setStepNum(decisionSession.getStepNum());
        List<DecisionStep> query = decisionStepDao.queryList(condition);
        if (query == null || query.size() < 1) {
            log.warn("未获取到会话步骤{}信息", sessionId);
            return;
        }
        DecisionStep step = query.get(0);

        Map<String, Object> resMap = riskEngineServiceResp.getResMap();
        step.setUpdateTime(new Date());
        step.setStatus(EnumSessionStepStatus.DONE.getCode());
        // 添加结果到步骤
        SessionStepWrapper wrapper = new SessionStepWrapper(step);
        List<StepResult> stepResults = wrapper.addResult(riskEngineServiceResp);

        // 更新步骤
        step.setStepResult(stepResults);
        step.setEndTime(new Date());
        step.setUpdateTime(new Date());
        // The step is saved as DONE before filter runs, so its results stay stored even when
        // filter then throws and the command handler is skipped.
        decisionStepDao.update(step);

        // resMap is the raw response map; filter compares it with the previous step's result map
        // to detect a repeat.
        filter(resMap, decisionSession);
        // 释放引用空间
        sessionQuery = null;
        query = null;
        step = null;
        resMap = null;
        stepResults = null;
        // Runs only when filter did not throw, that is, when the step count is still within the
        // limit and the result differs from the previous step's.
        RiskCommandManager.handler(riskEngineServiceResp, sessionId);
    }

    /**
     * 调用次数不能大于最大次50
     * 
     * @param currentResult
     * @param decisionSession
     */
    private void filter(Map<String, Object> currentResult, DecisionSession decisionSession) {
        // Step number 1 has nothing to compare against and is never limited, so it returns at
        // once.
        if (Integer.valueOf("1").equals(decisionSession.getStepNum())) {
            return;
        }
        // Only numbers strictly above MAX_RISK fail: step 50 passes, while step 51 marks the
        // session ERROR and throws DATA_BIZ_MAXLIMIT.
        if (decisionSession.getStepNum().compareTo(MAX_RISK) > 0) {
            decisionSession.setStatus(EnumSessionStatus.ERROR.getCode());
            decisionSession.setDescript("规则引擎调用次数超出最大次数50限制");
            log.error("规则引擎调用次数超出最大次数50限制");
            decisionSessionDao.update(decisionSession);
            throw new GalletoCheckException(EnumDataCenterErrCode.DATA_BIZ_MAXLIMIT.getMsg(),
                    EnumDataCenterErrCode.DATA_BIZ_MAXLIMIT.getCode(), this.getClass());
        }
        // 与上一步骤结果完全一致时, 再调用只会重复同一步骤: 会话置为异常
        SessionStepWrapper lastStep = new SessionContextWrapper(decisionSession).getLastStep();
        // The previous step comes from SessionContextWrapper; when it is null no comparison is
        // made and the session passes.
        if (lastStep != null && match(lastStep.getResult(), currentResult)) {
            decisionSession.setStatus(EnumSessionStatus.ERROR.getCode());
            decisionSession.setDescript(EnumDataCenterErrCode.DATA_BIZ_CYCLE.getMsg());
            decisionSessionDao.update(decisionSession);
            throw new GalletoCheckException(EnumDataCenterErrCode.DATA_BIZ_CYCLE.getMsg(),
                    EnumDataCenterErrCode.DATA_BIZ_CYCLE.getCode(), this.getClass());
        }
    }

    /**
     * 相同规则结果,只是影响下次调用
     * 
     * @param currentResult
     * @param stepResult
     * @return
     */
    @SuppressWarnings("unchecked")
    private boolean match(Map<String, Object> stepResult, Map<String, Object> currentResult) {
        // 比较两次的果
        Set<Map.Entry<String, Object>> entries = stepResult.entrySet();
        Set<Map.Entry<String, Object>> currentEntries = currentResult.entrySet();
        // Maps of different sizes never match, whatever their contents.
        if (entries.size() != currentEntries.size()) {
            return false;
        }
        for (Map.Entry<String, Object> kv : entries) {
            Object value = kv.getValue();
            Object currentVal = currentResult.get(kv.getKey());
            // Two nulls count as equal for this key, and a key absent from currentResult also
            // reads as null here.
            if (value == null && value == currentVal) {
                continue;
            }
            // After the null checks, exact runtime classes must agree, so an Integer 1 and a Long
            // 1, or an ArrayList and a LinkedList with the same elements, do not match.
            if (value == null || currentVal == null) {
                return false;
            }
            // 对象类型不同,不能相等,退出
            if (currentVal.getClass() != kv.getValue().getClass()) {
                return false;
            }
            // List类型数据比较
            if (currentVal instanceof List) {
                // Lists are compared in order, element by element, with two nulls counting as
                // equal; for example [a, b] and [b, a] differ.
                List<Object> valueList = (List) value;
                List<Object> currentValList = (List) currentVal;
                if (valueList.size() != currentValList.size()) {
                    return false;
                }
                for (int i = 0; i < valueList.size(); i++) {
                    Object val = valueList.get(i);
                    Object o = currentValList.get(i);
                    if (val == null && val == o) {
                        continue;
                    }
                    if (val == null || o == null) {
                        return false;
                    }
                    if (!val.equals(o)) {
                        return false;
                    }
                }
                continue;
            }
            if (!value.equals(currentVal)) {
                return false;
            }
        }
        // Reaching this point means every entry matched, so filter will mark the session as
        // cycling.
        log.warn("上一步骤与当前的步骤结果完全一致，会造成死循环. 上一步骤结果{}，当前步骤结果{}", GsonUtil.objectToJsonString(stepResult),
                GsonUtil.objectToJsonString(currentResult));
        return true;
    }

    /**
     * 异步调度
     */
    @Override
    public void dispatchAsyn(RiskEngineServiceResp engineResult, String sessionId, GalletoRequest request) {
        try {
            // Sets the request before dispatch so that the tenant and serial lookups inside
            // dispatch read from it.
            AppParmUtil.setRequest(request);
            dispatch(engineResult, sessionId);
        } catch (Exception e) {
            // The response is serialized for the log only when present, so a null response still
            // logs, with an empty parameter.
            String parm = engineResult == null ? "" : GsonUtil.objectToJsonString(engineResult);
            log.error(e, "会话{}结果调度异常:{}", sessionId, parm);
        }
    }

    /**
     * 规则引擎调用最大次数
     */
    public static final int MAX_RISK = 50;
}
