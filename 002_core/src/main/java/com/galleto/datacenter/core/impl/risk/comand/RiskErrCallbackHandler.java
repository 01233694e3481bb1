/*
 * Handles the ERR risk-engine command by registering an exception record that lets a decision
 * session's engine run be repeated from its current step. handle reads the error code and message
 * from the engine response, loads the session by id and wraps it to get all parameters, the last
 * step's result and the current step's id. These form a ReEngineBean, serialized to JSON and
 * carried by a SetupCallbackBean whose setupMethod calls reRiskEngine with that JSON.
 * setupCallbackCore.addExceptionRecord then stores the bean with the error code and a message
 * prefixed with the session's identifiers.
 */
package com.galleto.datacenter.core.impl.risk.comand;

import com.ccs.riskengine.facade.response.RiskEngineServiceResp;
import com.galleto.datacenter.core.SetupCallbackCore;
import com.galleto.datacenter.core.bean.ReEngineBean;
import com.galleto.datacenter.core.bean.SetupCallbackBean;
import com.galleto.datacenter.core.impl.SessionContextWrapper;
import com.galleto.datacenter.core.impl.SessionStepWrapper;
import com.galleto.datacenter.core.impl.risk.EnumRiskCommand;
import com.galleto.datacenter.core.impl.risk.RiskCommandHandler;
import com.galleto.datacenter.dal.dao.DecisionSessionMongoDao;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.integration.integration.bean.ErrorRiskEngineServiceResp;
import com.galleto.datacenter.dal.integration.integration.service.FlowIntegration;
import com.galleto.datacenter.facade.DataCenterCompensateFacade;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.pojo.CompensateRequest;
import com.galleto.lang.common.pojo.CompensateResponse;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.BeanUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.exception.impl.GalletoRpcException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * error回调处理
 */
@Component("riskErrCallbackHandler")
@Lazy(false)
public class RiskErrCallbackHandler extends RiskCommandHandler {
    private static final Log log = TenantLog
            .get(RiskErrCallbackHandler.class);

    @Autowired
    private FlowIntegration flowIntegration;

    @Autowired
    protected DecisionSessionMongoDao decisionSessionDao;

    @Autowired
    private SetupCallbackCore setupCallbackCore;

    /**
     * Ties this handler to the ERR command value.
     */
    @Override
    public EnumRiskCommand getCommand() {
        return EnumRiskCommand.ERR;
    }

    @Override
    public void handle(RiskEngineServiceResp engineResult, String sessionId) {
        // Both stay null when engineResult is null; errorMsg then reaches the record as the text
        // "null" after the 描述: label, because string concatenation renders a null reference that
        // way.
        String errorCode = null;
        String errorMsg = null;
        if (engineResult != null) {
            // A non-null engineResult must be an ErrorRiskEngineServiceResp, or this cast throws
            // ClassCastException before the try block below is reached.
            ErrorRiskEngineServiceResp errorResult = (ErrorRiskEngineServiceResp) engineResult;
            errorCode = errorResult.getErrorCode();
            errorMsg = errorResult.getErrorMsg();
        }
        DecisionSession conditoin = new DecisionSession();
        conditoin.setSessionId(sessionId);
        // Sessions are matched by sessionId only; with no match the error is logged and nothing is
        // registered, and with several matches only the first is used.
        List<DecisionSession> decisionSessions = decisionSessionDao.queryList(conditoin);
        if (decisionSessions == null || decisionSessions.size() < 1) {
            log.error("[异常单回调]异常会话处理异常，sessionId:{}", sessionId);
            return;
        }
        DecisionSession decisionSession = decisionSessions.get(0);
        SessionContextWrapper wrapper = new SessionContextWrapper(decisionSession);

        Map<String, Object> allParam = wrapper.getAllParam();
        //获取上一步 step对象
        SessionStepWrapper lastStep = wrapper.getLastStep();
        // 获取当前step
        SessionStepWrapper currentStep = wrapper.getCurrentStep();

        // If either step is missing, the error is only logged and no exception record is created.
        if ((lastStep == null || currentStep == null)) {
            //不可能发生的异常情况
            log.error("登记异常失败，获取不到步骤,会话{}", decisionSession.getSessionId());
        } else {
            // Prefixes the session id, apply id and apply type so the stored message identifies
            // the application it came from.
            errorMsg = "会话:" + decisionSession.getSessionId() + " 申请单号:"
                    + decisionSession.getApplyId() + " 申请类型:" + decisionSession.getApplyType() + " 描述:"
                    + errorMsg;
            //超过4000截断
            if (errorMsg.length() > 4000) {
                errorMsg = errorMsg.substring(0, 4000);
            }

            ReEngineBean callBack = new ReEngineBean();
            callBack.setAllParam(allParam);
            // 获取上一次执行的结果
            Map<String, Object> result = lastStep.getResult();
            callBack.setLastResult(result);
            // 设置异常点ID，下次执行从这个ID开始
            String stepId = currentStep.getStep().getStepId();
            callBack.setStepId(stepId);
            callBack.setSessionId(decisionSession.getSessionId());
            try {
                // The target is the facade's fully qualified class name plus ".reRiskEngine"; the
                // class name and method name are also passed separately to build below.
                String serviceId = DataCenterCompensateFacade.class.getName()
                        + "." + "reRiskEngine";

                // Serialized once; the same JSON string is captured by setupMethod and also set on
                // the bean as its param.
                String json = GsonUtil
                        .objectToJsonString(callBack);
                GalletoRequest orginalRequest = AppParmUtil.getGalletoRequest();
                // A copy is used so that overriding the idempotency serial number and setting both
                // ask and answer to DATACENTER leaves the request object held by AppParmUtil
                // unchanged.
                GalletoRequest baseRequest = new GalletoRequest();
                BeanUtil.copyProperties(orginalRequest,baseRequest);
                baseRequest.setIdemSerialNo(AppParmUtil.getSerialNo());
                baseRequest.setAnswer(EnumModuleCode.DATACENTER);
                baseRequest.setAsk(EnumModuleCode.DATACENTER);

                // setupMethod builds a fresh CompensateRequest each time it runs, taking the
                // serial number from AppParmUtil at that moment rather than at registration time.
                SetupCallbackBean bean = new SetupCallbackBean() {
                    @Override
                    public GalletoResponse<CompensateResponse> setupMethod() {
                        CompensateRequest request = new CompensateRequest();
                        request.setSerialNo(AppParmUtil.getSerialNo());
                        request.setParam(json);
                        return dataCenterCompensateFacade
                                .reRiskEngine(baseRequest,request);
                    }
                }.build(AppParmUtil.getTenantId(), AppParmUtil.getSerialNo(), serviceId, DataCenterCompensateFacade.class.getName(), "reRiskEngine");
                bean.setParam(json);
                // The record carries the error code and the prefixed, possibly truncated message.
                setupCallbackCore.addExceptionRecord(bean, errorCode, errorMsg);

            } catch (GalletoRpcException e) {
                // Failures while building or storing the record are logged as warnings and not
                // rethrown; both catch branches log the same way.
                log.warn(e, "[异常单回调异常]sessionId:{}", sessionId);

            } catch (Exception e) {
                log.warn(e, "[异常单回调异常]sessionId:{}", sessionId);
            }
        }
    }

}
