/*
 * Handles the engine's auto-call command by turning a decision session into an outbound call task.
 * handle looks up the session by tenant and session id and copies its applicant fields into an
 * AutoCallList. Only when the deploy-center switch is not "0" and a mobile is present does it
 * submit the task through AutoCallCore. After a successful submit it first saves the call-status
 * variable on the session and only then notifies the flow service through an outbound callback.
 */
package com.galleto.datacenter.core.impl.risk.comand;

import com.alibaba.fastjson.JSON;
import com.ccs.riskengine.facade.response.RiskEngineServiceResp;
import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.datacenter.common.RiskResultKey;
import com.galleto.datacenter.common.util.RespUtil;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.AutoCallCore;
import com.galleto.datacenter.core.impl.SessionContextWrapper;
import com.galleto.datacenter.core.impl.risk.EnumRiskCommand;
import com.galleto.datacenter.core.impl.risk.RiskCommandHandler;
import com.galleto.datacenter.dal.dao.DecisionStepMongoDao;
import com.galleto.datacenter.dal.dao.model.AutoCallList;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;
import com.galleto.flow.facade.FlowBizApplyFacade;
import com.galleto.flow.pojo.request.OutBoundCallbackRequest;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumServiceScence;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.galleto.lang.exception.impl.GalletoBizException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * Registered under an explicit bean name and created eagerly at startup rather than on first
 * lookup.
 */
@Component("riskCommandAutoCallHandler")
@Lazy(false)
public class RiskCommandAutoCallHandler extends RiskCommandHandler {

    private static final Log log = TenantLog.get(RiskCommandHandler.class);

    @Autowired
    private AutoCallCore autoCallCore;
    @Autowired
    private DeployIntegration deployIntegration;
    @Autowired
    private DecisionStepMongoDao decisionStepDao;
    // 自动外呼
    @Override
    public EnumRiskCommand getCommand() {
        return EnumRiskCommand.AUTOCALL;
    }

    /**
     * Returns without side effects when the work-flow result is absent, the switch is "0", or the
     * mobile is blank; a failed submit is only logged.
     */
    @Override
    public void handle(RiskEngineServiceResp engineResult, String sessionId) {

        // Only the presence of the work-flow entry is checked; its value is not read further here.
        Object riskResult = engineResult.getResMap().get(RiskResultKey.WORK_FLOW.getKey());
        if (riskResult == null) {
            log.error("riskdoautocall[决策结果处理]未知决策结果{},原始报文{}", riskResult,
                    GsonUtil.objectToJsonString(engineResult));
            return;
        }

        log.info("riskdoautocall决策引擎准备调用外呼：sessinoid{}", sessionId);

        // The lookup is scoped by the current request's tenant as well as the session id.
        DecisionSession condition = new DecisionSession();
        condition.setTenantId(AppParmUtil.getTenantId());
        condition.setSessionId(sessionId);

        List<DecisionSession> query = decisionSessionDao.queryList(condition);
        // Assumes at least one matching session; an empty list makes get(0) throw, and any extra
        // matches are ignored.
        DecisionSession decisionSession = query.get(0);


        // 外呼
        String applyId = decisionSession.getApplyId();
        String userId = decisionSession.getUserId();
        String idNo = decisionSession.getIdNo();
        String mobile = decisionSession.getMobile();
        String userName = decisionSession.getUserName();

        AutoCallList autoCallBean = new AutoCallList();
        autoCallBean.setSessionId(decisionSession.getSessionId());
        autoCallBean.setApplyId(applyId);
        autoCallBean.setTenantId(AppParmUtil.getTenantId());
        autoCallBean.setUserId(userId);
        autoCallBean.setUserName(userName);
        autoCallBean.setMobile(mobile);
        autoCallBean.setIdNo(idNo);
        autoCallBean.setCreateTime(new Date());

        // The switch is read after the bean is built, so the call object exists even when no call
        // is placed.
        String zkAutoCallOnOff = getZkAutoCallOnOff();
        log.info("riskdoautocall自动外呼开关zk配置值：{}",zkAutoCallOnOff);
        // Only the exact string "0" disables calls; any other configured value, such as "1", lets
        // the call proceed.
        if ("0".equals(zkAutoCallOnOff)) {
            return;
        }
        // Of the call parameters, only a blank mobile stops the call; a blank user name or ID
        // number is logged as a warning and the call still goes ahead.
        if (!checkCallParams(autoCallBean)) {
            return;
        }
        // The session write and the flow callback run only after a true result from this call.
        boolean callResult = autoCallCore.doAutoCall(autoCallBean);
        if (!callResult) {
            log.info("riskdoautocall添加外呼任务失败,外呼参数：{}", JSON.toJSONString(autoCallBean));
        } else {
            // The status is persisted before the callback, so if the callback throws, the saved
            // "1" status stays in place.
            updateCallStatusVar(decisionSession);

            callBackFlow(sessionId);
        }
    }

    /**
     * Marks the session's call-flow status variable as "1".
     */
    private void updateCallStatusVar(DecisionSession decisionSession){
        SessionContextWrapper wrapper = new SessionContextWrapper(decisionSession);
        DecisionSessionVal wh_status = new DecisionSessionVal();
        wh_status.setKey(EnumExtVarKey.T06_WH_FLOW_STATUS.getKey());
        wh_status.setKeyCn(EnumExtVarKey.T06_WH_FLOW_STATUS.getKeyCn());
        wh_status.setVal("1");

        // An existing entry is updated in place so the key is not added a second time; otherwise
        // the new entry is added.
        DecisionSessionVal de_wh_status = wrapper.getVal(EnumExtVarKey.T06_WH_FLOW_STATUS.getKey());
        if (de_wh_status != null){
            de_wh_status.setVal("1");
        }else {
            wrapper.addVal(wh_status);
        }

        // The whole session record is written back with a fresh update time.
        decisionSession.setUpdateTime(new Date());
        decisionSessionDao.update(decisionSession);

        log.info("updateCallStatusVar更新外呼状态变量为外呼中：sessionId{}",decisionSession.getSessionId());

    }

    /**
     * Obtains the flow facade through the service proxy util on every call rather than holding it
     * in a field.
     */
    private void callBackFlow(String sessionId) {
        FlowBizApplyFacade serviceBean = TinyServiceProxyUtil
                .getServiceBean(FlowBizApplyFacade.class);
        OutBoundCallbackRequest outBoundCallbackRequest = new OutBoundCallbackRequest();
        outBoundCallbackRequest.setSessionId(sessionId);

        // Reuses the current thread's request when there is one, so its other fields travel to the
        // flow service; a new request is built only when none exists.
        GalletoRequest galletoRequest = AppParmUtil.getGalletoRequest();
        if (galletoRequest == null) {
            galletoRequest = new GalletoRequest();
        }

        // Both serial numbers get fresh UUIDs, so each callback is a distinct request even when
        // the incoming request is reused.
        galletoRequest.setSerialNo(UUIDUtil.getUUID());
        galletoRequest.setIdemSerialNo(UUIDUtil.getUUID());
        galletoRequest.setAnswer(EnumModuleCode.WORKORDER);
        galletoRequest.setAsk(EnumModuleCode.CREDIT);
        galletoRequest.setServiceScence(EnumServiceScence.CONFIRM);
        galletoRequest.setTransDateTime(new Date());
        galletoRequest.setChannelNo(AppParmUtil.getChannelNo());
        galletoRequest.setTenantId(AppParmUtil.getTenantId());
        String requestJson = GsonUtil.objectToJsonString(galletoRequest);
        GalletoResponse<Boolean> response = null;
        // An exception from the remote call is logged with the request JSON and not rethrown here.
        try {
            log.debug("autocalldoworkflow外呼时调用工单入参{},sessionid:{}", requestJson, sessionId);
            response = serviceBean.outBoundCallback(galletoRequest, outBoundCallbackRequest);
            log.debug("autocalldoworkflow外呼时调用工单出参{}", GsonUtil.objectToJsonString(response));
        } catch (Exception e) {
            log.error("autocalldoworkflow外呼时调用工单异常，参数：{}", requestJson);
            e.printStackTrace();
        }
        // A response whose type is not successful becomes a GalletoBizException carrying the remote
        // message and code, so the failure reaches the caller of handle.
        if (!RespUtil.respSucc(response.getResponseType())) {
            throw new GalletoBizException(response.getRespMsg(), response.getRespCode(), this.getClass());
        }
        log.debug("autocalldoworkflow外呼时调用工单成功,入参{},sessionid:{}", requestJson, sessionId);
    }

    /**
     * Returns false only for a blank mobile; blank name or ID number still yields true.
     */
    private boolean checkCallParams(AutoCallList autoCallBean) {
        if (StringUtils.isBlank(autoCallBean.getMobile())) {
            log.warn("checkCallParams添加外呼任务，参数校验：手机号为空,不外呼！");
            return false;
        }
        if (StringUtils.isBlank(autoCallBean.getUserName())) {
            log.warn("checkCallParams添加外呼任务，参数校验：用户名为空！");
        }
        if (StringUtils.isBlank(autoCallBean.getIdNo())) {
            log.warn("checkCallParams添加外呼任务，参数校验：身份证为空！");
        }
        return true;
    }

    /**
     * Reads the auto-call switch from the deploy center by its configured path.
     */
    public String getZkAutoCallOnOff(){

        String autocallOnOff = deployIntegration.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.AUTOCALL_ON_OFF, true);
        // Unset or whitespace-only configuration falls back to "0", so calls are off until the
        // switch is configured.
        if(StringUtils.isBlank(autocallOnOff)){
            log.warn("zk自动外呼开关变量未配置,使用默认值：0，不外呼");
            return "0";
        }

        return autocallOnOff;
    }




}
