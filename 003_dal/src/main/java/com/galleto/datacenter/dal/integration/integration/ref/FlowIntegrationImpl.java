/*
 * Calls remote flow services for work-order callbacks and for creating work orders. Each method
 * gets its facade from TinyServiceProxyUtil and builds a GalletoRequest with WORKORDER and
 * CONFIRM. It then logs the request and response JSON and passes any exception from the remote
 * call to the base class's executeException. Afterwards, a response whose type RespUtil does not
 * accept as success is raised as a GalletoBizException carrying the remote message and code.
 */
package com.galleto.datacenter.dal.integration.integration.ref;

import com.google.gson.Gson;
import com.galleto.datacenter.common.util.RespUtil;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.dal.integration.GalletoDataCenterBaseIntegration;
import com.galleto.datacenter.dal.integration.integration.service.FlowIntegration;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.flow.facade.FlowBizApplyFacade;
import com.galleto.flow.facade.HandleFlowFacade;
import com.galleto.flow.pojo.enums.EnumJinjianBizType;
import com.galleto.flow.pojo.request.FlowApplyExceptionCallback;
import com.galleto.flow.pojo.request.FlowBizApplyCallbackRequest;
import com.galleto.flow.pojo.request.FlowConfirmCallback;
import com.galleto.flow.pojo.request.NewOrderRequest;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumServiceScence;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.exception.impl.GalletoBizException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import org.springframework.stereotype.Component;

@Component
public class FlowIntegrationImpl extends GalletoDataCenterBaseIntegration implements FlowIntegration {

    /**
     * The logger is per instance and named by the runtime class.
     */
    private Log log = TenantLog.get(getClass());

    /**
     * 转人工接口
     *
     * @param request
     */
    @Override
    public void trunManual(FlowBizApplyCallbackRequest request) {
        FlowBizApplyFacade serviceBean = (FlowBizApplyFacade) TinyServiceProxyUtil.getServiceBean(FlowBizApplyFacade.class);
        GalletoRequest req = getGalletoRequest(EnumModuleCode.WORKORDER, EnumServiceScence.CONFIRM, null);
        // Rewrites the caller's request in place: the GETCASH event code becomes "1" and the
        // CREDIT code becomes "0", and any other value is left unchanged. getBizType() must be
        // non-null because equals is called on it.
        if (request.getBizType().equals(EnumCreditEventType.GETCASH.getCode())) {
            request.setBizType("1");
        } else if (request.getBizType().equals(EnumCreditEventType.CREDIT.getCode())) {
            request.setBizType("0");
        }
        GalletoResponse<Boolean> booleanGalletoResponse = null;
        try {
            log.debug("[工单回调]入参{}", GsonUtil.objectToJsonString(request));
            // The response is logged; a non-success response is raised as an exception after the
            // call.
            booleanGalletoResponse = serviceBean.applyCallback(req, request);
            log.debug("[工单回调]出参{}", GsonUtil.objectToJsonString(booleanGalletoResponse));
        } catch (Exception e) {
            // executeException is handed CreditIntegrationImpl.class as the class argument, as in
            // the other remote calls here.
            super.executeException(e, CreditIntegrationImpl.class);
        }
        // Reads the response type of whatever applyCallback returned.
        if (!RespUtil.respSucc(booleanGalletoResponse.getResponseType())) {
            throw new GalletoBizException(booleanGalletoResponse.getRespMsg(), booleanGalletoResponse.getRespCode(), this.getClass());
        }
    }

    /**
     * 人工决策
     *
     * @param request
     */
    @Override
    public void finalDesionCallBack(FlowConfirmCallback request) {
        // Same call shape as trunManual, but the request is sent unmodified and serialized once
        // beforehand for the input log.
        FlowBizApplyFacade serviceBean = (FlowBizApplyFacade) TinyServiceProxyUtil.getServiceBean(FlowBizApplyFacade.class);
        GalletoRequest req = getGalletoRequest(EnumModuleCode.WORKORDER, EnumServiceScence.CONFIRM, null);
        String s = GsonUtil.objectToJsonString(request);
        GalletoResponse<Boolean> response = null;
        try {
            log.debug("[工单回调]入参{}", s);
            response = serviceBean.confirmCallback(req, request);
            log.debug("[工单回调]出参{}", GsonUtil.objectToJsonString(response));
        } catch (Exception e) {
            super.executeException(e, CreditIntegrationImpl.class);
        }
        if (!RespUtil.respSucc(response.getResponseType())) {
            throw new GalletoBizException(response.getRespMsg(), response.getRespCode(), this.getClass());
        }
    }

    /**
     * 创建工单
     *
     * @param content     内容
     * @param attachment  附件信息
     * @param others      其他信息
     * @param processId   流程id
     * @param userId      操作员信息
     * @return
     */
    @Override
    public String creatWorkFlow(String content, String attachment, String others, String processId, String userId) {
        HandleFlowFacade client = null;

        // The facade lookup has its own try, so a lookup failure goes to executeException with
        // this class before the request is built.
        try {
            client = (HandleFlowFacade) TinyServiceProxyUtil.getServiceBean(HandleFlowFacade.class);
        } catch (Exception e) {
            executeException(e, this.getClass());
        }

        GalletoRequest req = getGalletoRequest(EnumModuleCode.WORKORDER, EnumServiceScence.CONFIRM, null);
        // Parameters map one to one onto the order: userId to operator, attachment, content,
        // others and processId.
        NewOrderRequest orderInfo = new NewOrderRequest();
        orderInfo.setOperator(userId);
        orderInfo.setOrderAttachment(attachment);
        orderInfo.setOrderContent(content);
        orderInfo.setOrderOther(others);
        orderInfo.setProcessId(processId);

        GalletoResponse<String> resp = null;
        try {
            // The input log shows the GalletoRequest envelope, serialized with a new Gson, not the
            // order fields.
            log.info("调用flow模块[HandleFlowFacade.startFlow]接口请求[{}]", new Gson().toJson(req));
            resp = client.startFlow(req, orderInfo);
            log.info("创建工作流:{}", GsonUtil.objectToJsonString(resp));
        } catch (Exception e) {
            super.executeException(e, CreditIntegrationImpl.class);
        }
        // A non-success response type is raised as a GalletoBizException carrying the remote message
        // and code.
        if (!RespUtil.respSucc(resp.getResponseType())) {
            throw new GalletoBizException(resp.getRespMsg(), resp.getRespCode(), this.getClass());
        }
        // The return object of a successful response is passed back as the created order id.
        String orderId = resp.getReturnObject();
        return orderId;
    }

    @Override
    public void exceptionCallback(EnumCreditEventType type,String sessionId) {
        FlowBizApplyFacade serviceBean = (FlowBizApplyFacade) TinyServiceProxyUtil.getServiceBean(FlowBizApplyFacade.class);
        GalletoRequest galletoRequest = getGalletoRequest(EnumModuleCode.WORKORDER, EnumServiceScence.CONFIRM, null);
        FlowApplyExceptionCallback callBack = new FlowApplyExceptionCallback();
        // Only CREDIT and GETCASH are mapped. Any other event type leaves bizType null in the
        // callback.
        EnumJinjianBizType bizType = null;
        if(type == EnumCreditEventType.CREDIT){
            bizType = EnumJinjianBizType.CREDIT;
        }else if(type == EnumCreditEventType.GETCASH){
            bizType = EnumJinjianBizType.GETCASH;
        }
        callBack.setBizType(bizType);
        callBack.setSessionId(sessionId);
        // Every exception callback sent from here uses the exception code "1".
        callBack.setExceptionCode("1");
        GalletoResponse<Boolean> response = null;
        try {
            // Both the input and the output of this callback are logged at error level.
            log.error("[异常工单回调]入参{}", GsonUtil.objectToJsonString(callBack));
            response = serviceBean.exceptionCallback(galletoRequest, callBack);
            log.error("[异常工单回调]出参{}", GsonUtil.objectToJsonString(response));
        } catch (Exception e) {
            super.executeException(e, CreditIntegrationImpl.class);
        }
        if (!RespUtil.respSucc(response.getResponseType())) {
            throw new GalletoBizException(response.getRespMsg(), response.getRespCode(), this.getClass());
        }
    }
}
