/*
 * Handles the risk engine's REFUSE command by calling back downstream and closing the decision
 * session. handle reads the workflow result from the engine response and loads the session for the
 * current tenant. It calls trailCallBack for trial sessions and flowCallBack otherwise, then
 * stores the result and marks the session DONE.
 */
package com.galleto.datacenter.core.impl.risk.comand;

import com.ccs.riskengine.facade.response.RiskEngineServiceResp;
import com.galleto.datacenter.common.RiskResultKey;
import com.galleto.datacenter.core.impl.risk.EnumRiskCommand;
import com.galleto.datacenter.core.impl.risk.RiskCommandHandler;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.facade.enums.EnumSessionStatus;
import com.galleto.flow.pojo.request.FlowConfirmCallback;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component("riskCommandRefuseHandler")
@Lazy(false)
public class RiskCommandRefuseHandler extends RiskCommandHandler {
    private static final Log log = TenantLog.get(RiskCommandHandler.class);

    @Override
    public EnumRiskCommand getCommand() {
        return EnumRiskCommand.REFUSE;
    }

    @Override
    public void handle(RiskEngineServiceResp engineResult, String sessionId) {

        Map<String, Object> resMap = engineResult.getResMap();
        Object riskResult = resMap.get(RiskResultKey.WORK_FLOW.getKey());
        // Without a workflow result nothing is called back and the session is left unchanged.
        if(riskResult==null){
            log.error("[决策结果处理]未知决策结果{},原始报文{}",riskResult,GsonUtil.objectToJsonString(engineResult));
            return ;
        }

        DecisionSession condition = new DecisionSession();
        condition.setTenantId(AppParmUtil.getTenantId());
        condition.setSessionId(sessionId);

        // Filtered by tenant and session id, unlike the manual handler's lookup.
        List<DecisionSession> query = decisionSessionDao.queryList(condition);

        // The first match is used; an empty list throws IndexOutOfBoundsException before any
        // callback.
        DecisionSession decisionSession = query.get(0);

        /**
         * 判定试算还是谁押，如果是试算状态，则调用电销，如果是,谁押调用工单
         */
        Boolean trial = decisionSession.getTrial();
        // A null trial flag counts as false and takes the work-order path.
        if(trial !=null &&trial){
            long startTime1 = System.currentTimeMillis();
            log.info("会话交互,手机号码:{},sessionId:{},变量中心决策拒绝开始回调电销...",decisionSession.getMobile(),sessionId);
            trailCallBack(engineResult, sessionId);
            log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,变量中心决策拒绝回调电销结束...",decisionSession.getMobile(),sessionId,System.currentTimeMillis()-startTime1);
        }else {
            long startTime1 = System.currentTimeMillis();
            log.info("会话交互,手机号码:{},sessionId:{},变量中心决策拒绝开始回调工单...",decisionSession.getMobile(),sessionId);
            flowCallBack(engineResult, sessionId);
            log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,变量中心决策拒绝回调工单结束...",decisionSession.getMobile(),sessionId,System.currentTimeMillis()-startTime1);
        }


        // Set only after the callback returns, so if the callback throws, the session keeps its
        // prior status and result.
        decisionSession.setFinalResult(riskResult);
        decisionSession.setStatus(EnumSessionStatus.DONE.getCode());

        decisionSessionDao.update(decisionSession);
    }

    /**
     * 任务流回调
     * @param engineResult
     * @param sessionId
     */
    private void flowCallBack(RiskEngineServiceResp engineResult, String sessionId){
        // prepare and doFinalDesionCallBack are inherited; this method only chains them for the
        // non-trial path.
        FlowConfirmCallback prepare = prepare(engineResult,sessionId);

        doFinalDesionCallBack(prepare);
    }

}
