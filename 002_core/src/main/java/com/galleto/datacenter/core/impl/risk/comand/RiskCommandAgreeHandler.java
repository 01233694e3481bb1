/*
 * Handles the AGREE risk command: it reads the workflow result from the engine response, routes a
 * callback by the session's trial flag, and then records the result and marks the session done.
 * The callback runs before the session update, so if the callback throws, the session is left
 * unchanged.
 */
package com.galleto.datacenter.core.impl.risk.comand;

import com.ccs.riskengine.facade.response.RiskEngineServiceResp;
import com.galleto.datacenter.common.RiskResultKey;
import com.galleto.datacenter.core.impl.risk.EnumRiskCommand;
import com.galleto.datacenter.core.impl.risk.RiskCommandHandler;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.integration.integration.service.CreditIntegration;
import com.galleto.datacenter.facade.enums.EnumSessionStatus;
import com.galleto.flow.pojo.request.FlowConfirmCallback;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component("riskCommandAgreeHandler")
@Lazy(value = false)
public class RiskCommandAgreeHandler extends RiskCommandHandler {

    private static final Log log = TenantLog.get(RiskCommandHandler.class);

    @Autowired
    private CreditIntegration creditIntegration;

    @Override
    public EnumRiskCommand getCommand() {
        return EnumRiskCommand.AGREE;
    }


    @Override
    public void handle(RiskEngineServiceResp engineResult, String sessionId) {

        // Without a workflow result, nothing is called back or saved, and the log line always
        // shows null as the result.
        Object riskResult = engineResult.getResMap().get(RiskResultKey.WORK_FLOW.getKey());
        if (riskResult == null) {
            log.error("[决策结果处理]未知决策结果{},原始报文{}", riskResult, GsonUtil.objectToJsonString(engineResult));
            return;
        }

        // The session is looked up by id within the current tenant, and the first match is used.
        DecisionSession condition = new DecisionSession();
        condition.setSessionId(sessionId);
        condition.setTenantId(AppParmUtil.getTenantId());
        List<DecisionSession> query = decisionSessionDao.queryList(condition);
        DecisionSession decisionSession = query.get(0);

        Boolean trial = decisionSession.getTrial();
        // A null trial flag counts as false and takes the work-order path.
        if (trial != null && trial) {
            long startTime1 = System.currentTimeMillis();
            log.info("会话交互,手机号码:{},sessionId:{},变量中心决策通过开始回调电销...", decisionSession.getMobile(), sessionId);
            trailCallBack(engineResult, sessionId);
            log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,变量中心决策通过回调电销结束...", decisionSession.getMobile(), sessionId, System.currentTimeMillis() - startTime1);
        } else {
            long startTime1 = System.currentTimeMillis();
            log.info("会话交互,手机号码:{},sessionId:{},变量中心决策通过开始回调工单...", decisionSession.getMobile(), sessionId);
            flowCallBack(engineResult, sessionId);
            log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,变量中心决策通过回调工单结束...", decisionSession.getMobile(), sessionId, System.currentTimeMillis() - startTime1);
        }
        // The raw workflow result object is stored as the final result.
        decisionSession.setFinalResult(riskResult);
        decisionSession.setStatus(EnumSessionStatus.DONE.getCode());

        decisionSessionDao.update(decisionSession);
    }

    /**
     * Builds the confirm callback with the inherited prepare method and sends it through
     * doFinalDesionCallBack.
     */
    private void flowCallBack(RiskEngineServiceResp engineResult, String sessionId) {
        FlowConfirmCallback prepare = prepare(engineResult, sessionId);
        doFinalDesionCallBack(prepare);
    }
}
