/*
 * Dispatches risk engine results to the RiskCommandHandler registered for their workflow code.
 * Handlers add themselves to a static list as Spring initializes them. handelException routes
 * error cases to the ERR handler with a synthetic response.
 */
package com.galleto.datacenter.core.impl.risk;

import com.ccs.riskengine.facade.response.RiskEngineServiceResp;
import com.galleto.datacenter.common.RiskResultKey;
import com.galleto.datacenter.dal.integration.integration.bean.ErrorRiskEngineServiceResp;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RiskCommandManager {

    private static final Log                log  = TenantLog.get(RiskCommandManager.class);

    /**
     * Filled during bean initialization in creation order, and match scans it in that same order.
     */
    public static final List<RiskCommandHandler> pool = new ArrayList<RiskCommandHandler>();

    private RiskCommandManager(){
    }

    /**
     * 决策结果处理
     * @param engineResult
     * @param sessionId
     */
    public static void handler(RiskEngineServiceResp engineResult, String sessionId) {
        Map<String, Object> resMap = engineResult.getResMap();
        // Appending "" turns a missing value into the text "null", which matches no command, so
        // that case ends at the unknown-result log; a value of "R" selects MANUAL.
        String result = resMap.get(RiskResultKey.WORK_FLOW.getKey()) + "";
        EnumRiskCommand enumRiskCommand = EnumRiskCommand.find(result);
        if (null == enumRiskCommand) {
            log.error("[决策结果处理]未知结果{}", result);
            return;
        }
        RiskCommandHandler match = match(enumRiskCommand);
        if (null == match) {
            log.error("[决策结果处理]结果{}未获取到相应的处理器", result);
            return;
        }
        resMap = null;
        match.handle(engineResult, sessionId);
    }

    /**
     * 异常处理
     * @param sessionId
     * @param errorCode
     * @param errMsg
     */
    public static void handelException(String sessionId,String errorCode,String errMsg){
        RiskCommandHandler match = match(EnumRiskCommand.ERR);
        if (null == match) {
            log.error("[异常单处理]未获取到相应的处理器");
            return;
        }
        log.debug("异常处理:SESSIONID:{} errorCode:{} errMsg:{}",sessionId,errorCode,errMsg);
        // The error code and message are the only values this method sets on the response before
        // passing it to the ERR handler.
        ErrorRiskEngineServiceResp resp=new ErrorRiskEngineServiceResp();
        resp.setErrorCode(errorCode);
        resp.setErrorMsg(errMsg);
        match.handle(resp, sessionId);
    }

    /**
     * Returns the first handler whose command is the same constant, or null when none has
     * registered for it yet.
     */
    public static RiskCommandHandler match(EnumRiskCommand enumRiskCommand) {
        for (RiskCommandHandler handler : pool) {
            EnumRiskCommand command = handler.getCommand();
            if (enumRiskCommand == command) {
                return handler;
            }
        }
        return null;
    }

    public static void regiester(RiskCommandHandler handler) {
        pool.add(handler);
    }

}
