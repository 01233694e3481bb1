/*
 * Exposes decision-session operations: opening a normal or trial session, rerunning, querying
 * status and results, and passing manual callbacks on, each through SessionCore. To open a
 * session, the params map of the request first goes through getApplyInfo. That method reads the
 * T02 apply, product and event-type keys and looks up the stored loan or credit event. Next the
 * channel number is put into params, and initSession rewrites the address keys in place, copies
 * the request into a DecisionBean and adds device, user and apply ids. The caller's request params
 * are changed along the way. A session query merges the session's initial params with the result
 * map of every step.
 */
package com.galleto.datacenter.facade.impl;

import com.galleto.datacenter.common.EnumAddrType;
import com.galleto.datacenter.common.EnumReply;
import com.galleto.datacenter.core.SessionCore;
import com.galleto.datacenter.core.bean.DecisionBean;
import com.galleto.datacenter.core.bean.ManualCallBackBean;
import com.galleto.datacenter.core.impl.SessionContextWrapper;
import com.galleto.datacenter.core.impl.SessionStepWrapper;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionStep;
import com.galleto.datacenter.dal.dao.model.event.CreditApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.LoanApplyEventModel;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.facade.CalculateEventFacade;
import com.galleto.datacenter.facade.SessionFacade;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.datacenter.facade.request.ManualRequest;
import com.galleto.datacenter.facade.request.OpendSessionRequest;
import com.galleto.datacenter.facade.request.QuerySessionInfoRequest;
import com.galleto.datacenter.facade.request.ReRunRequest;
import com.galleto.datacenter.facade.request.WorkFlowCallRequest;
import com.galleto.datacenter.facade.response.OpendSessionResponse;
import com.galleto.datacenter.facade.response.QuerySessionInfoResponse;
import com.galleto.lang.aop.annotation.FacadeCommonHandler;
import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.BeanUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component("sessionFacade")
@Lazy(value = false)
public class SessionFacadeIml implements SessionFacade {


    private static final Log log = TenantLog.get(SessionFacadeIml.class);

    @Autowired
    private SessionCore sessionCore;
    
    @Autowired
    private CalculateEventFacade calculateEventFacade;

    /**
     * Holds what getApplyInfo derives from params: for a credit event loanApplyId stays null, and
     * for an unrecognised event type every field except productId is null.
     */
    class ApplyInfo{
        private String productId;//产品号
        private String loanApplyId;//借款申请编号（提额不填）
        private String creditApplyId;//授信申请编号（借款根据借款查询,提额直接填写）
        private String fingerPrintDeviceId;//指纹设备号
        private EnumCreditEventType eventType;//借款,提额类型
        public String getProductId() {
            return productId;
        }
        public void setProductId(String productId) {
            this.productId = productId;
        }
        public String getLoanApplyId() {
            return loanApplyId;
        }
        public void setLoanApplyId(String loanApplyId) {
            this.loanApplyId = loanApplyId;
        }
        public String getCreditApplyId() {
            return creditApplyId;
        }
        public void setCreditApplyId(String creditApplyId) {
            this.creditApplyId = creditApplyId;
        }
        public String getFingerPrintDeviceId() {
            return fingerPrintDeviceId;
        }
        public void setFingerPrintDeviceId(String fingerPrintDeviceId) {
            this.fingerPrintDeviceId = fingerPrintDeviceId;
        }
        public EnumCreditEventType getEventType() {
            return eventType;
        }
        public void setEventType(EnumCreditEventType eventType) {
            this.eventType = eventType;
        }
    }

    /**
     * Reads T02_APPLY_ID, T02_PRODUCT_ID and T02_EVENT_TYPE; the event type decides whether the
     * apply id is treated as a loan or a credit apply id, and non-null values are turned into text
     * with toString.
     */
    private ApplyInfo getApplyInfo(OpendSessionRequest request){
        Object applyidobj = request.getParams().get("T02_APPLY_ID");
        Object productIdObj = request.getParams().get("T02_PRODUCT_ID");
        Object enventObj = request.getParams().get("T02_EVENT_TYPE");
        // A missing event type becomes a string here, so the equals checks below are called on a
        // non-null value.
        String eventStr = enventObj==null?"":enventObj.toString();
        String applyId = (applyidobj == null) ? null :applyidobj.toString();
        String loanApplyId = null;
        String creditApplyId = null;
        String fingerPrintDeviceId = null;
        EnumCreditEventType eventType = null;
        //借款
        if(eventStr.equals(EnumCreditEventType.GETCASH.getCode())){
            // Loan event: the apply id is the loan apply id, and the credit apply id and
            // fingerprint device id come from the stored loan event model.
            eventType = EnumCreditEventType.GETCASH;
            loanApplyId = applyId;
            //1:借款申请事件
            LoanApplyEventModel eventModel = sessionCore.queryLoanEventModel(loanApplyId);
            // When no loan event is found, both ids fall back to the CHAR default value of
            // EnumIcdmDataType instead of null.
            creditApplyId = (eventModel==null)?EnumIcdmDataType.CHAR.getDefaultVal().toString():eventModel.getCreditApplyId();
            fingerPrintDeviceId =(eventModel==null)?EnumIcdmDataType.CHAR.getDefaultVal().toString():eventModel.getFingerPrintDeviceId();
        }else if(eventStr.equals(EnumCreditEventType.CREDIT.getCode())){//提额
            // Credit event: the apply id itself is the credit apply id, and only the fingerprint
            // device id is looked up, with the same CHAR default when no event is found.
            eventType = EnumCreditEventType.CREDIT;
            creditApplyId = applyId;
            //2：授信申请事件
            CreditApplyEventModel creditApplyEventModel = sessionCore.queryCreditEvent(creditApplyId);
            fingerPrintDeviceId = (creditApplyEventModel==null)?EnumIcdmDataType.CHAR.getDefaultVal().toString():creditApplyEventModel.getFingerPrintDeviceId();
        }
        ApplyInfo info = new ApplyInfo();
        info.setFingerPrintDeviceId(fingerPrintDeviceId);
        info.setCreditApplyId(creditApplyId);
        info.setEventType(eventType);
        info.setLoanApplyId(loanApplyId);//提额为空  
        //借款,提额，开户产品号
        String productId = (productIdObj == null) ? null :productIdObj.toString();
        // The product id is read the same way for every event type, including unrecognised ones.
        info.setProductId(productId);
        return info;
    }

    /**
     * Joins province, city and detail address with no separator, and a missing key or the CHAR
     * default value counts as empty. For example, province "A", no city and detail "B" give "AB",
     * and three absent keys give an empty string.
     */
    public String getResidentAddress(OpendSessionRequest request) {
        // 居住地址省份
        Object RESIDENT_PROVINC = request.getParams().get(SessionContextWrapper.T01_RESIDENT_PROVINCE);
        if (RESIDENT_PROVINC == null || RESIDENT_PROVINC.equals(EnumIcdmDataType.CHAR.getDefaultVal())) {
            RESIDENT_PROVINC = "";
        }

        // 居住地址市
        Object RESIDENT_CITY = request.getParams().get(SessionContextWrapper.T01_RESIDENT_CITY);
        if (RESIDENT_CITY == null || RESIDENT_CITY.equals(EnumIcdmDataType.CHAR.getDefaultVal())) {
            RESIDENT_CITY = "";
        }
        // 居住地址详址
        Object RESIDENT_ADDR = request.getParams().get(SessionContextWrapper.T01_RESIDENT_ADDR);
        if (RESIDENT_ADDR == null || RESIDENT_ADDR.equals(EnumIcdmDataType.CHAR.getDefaultVal())) {
            RESIDENT_ADDR = "";
        }
        String address = RESIDENT_PROVINC.toString() + RESIDENT_CITY.toString() + RESIDENT_ADDR.toString();
        return address;
    }

    private String getHomeAddr(OpendSessionRequest request) {
        // Concatenating with an empty string turns a missing household kind into the text "null"
        // before the lookup.
        String kind = request.getParams().get(SessionContextWrapper.T01_HOUSEHOLD_KIND) + "";
        EnumAddrType type = EnumAddrType.find(kind);
        // Only the home-address kind copies the resident address; any other kind gets the CHAR
        // default value.
        if (type == EnumAddrType.HOME_ADDR) {
            String residentAddress = getResidentAddress(request);
            return residentAddress;
        }
        return EnumIcdmDataType.CHAR.getDefaultVal().toString();
    }

    private String getCompanyAddr(OpendSessionRequest request) {
        String kind = request.getParams().get(SessionContextWrapper.T01_HOUSEHOLD_KIND) + "";
        EnumAddrType type = EnumAddrType.find(kind);
        // Mirrors getHomeAddr: the company address gets the resident address only for the
        // company-address kind.
        if (type == EnumAddrType.COMPANY_ADDR) {
            String residentAddress = getResidentAddress(request);
            return residentAddress;
        }
        return EnumIcdmDataType.CHAR.getDefaultVal().toString();
    }

    private DecisionBean initSession(OpendSessionRequest request,ApplyInfo applyInfo){
        DecisionBean beans = new DecisionBean();
        //***********************构建居住地址*********************************
        String residentAddress = getResidentAddress(request);
        // All three addresses are computed before any put, because getResidentAddress reads
        // T01_RESIDENT_ADDR and the put below replaces it with the joined address; doing the puts
        // first would make the home and company addresses repeat the province and city.
        String homeAddr = getHomeAddr(request);
        String companyAddr = getCompanyAddr(request);
        // These puts change the caller's request params, so the request keeps the joined addresses
        // after this call.
        request.getParams().put(SessionContextWrapper.T01_RESIDENT_ADDR, residentAddress);
        request.getParams().put(SessionContextWrapper.T01_HOME_ADDR, homeAddr);
        request.getParams().put(SessionContextWrapper.T01_COMPANY_ADDR, companyAddr);
        // Drops any entry stored under a null key before the request is copied into the bean.
        request.getParams().remove(null);
        BeanUtil.copyProperties(request, beans);
        // Set after the copy, so the looked-up fingerprint device id wins over any TD_DEVICE_SER
        // value copied from the request.
        beans.getParams().put("TD_DEVICE_SER", applyInfo.getFingerPrintDeviceId());
        String userId = request.getUserId();
        // A blank userId falls back to the USER_ID param, or to an empty string, and is written
        // back to the request as well as set on the bean.
        if(StringUtil.isBlank(userId)){
            userId = (request.getParams().get("USER_ID")) == null ?"":request.getParams().get("USER_ID").toString();
            request.setUserId(userId);
        }
        // Unlike userId, DEVICE_ID stays null when it is absent.
        String deviceId = (request.getParams().get("DEVICE_ID"))==null?null:request.getParams().get("DEVICE_ID").toString();
        beans.setDeviceId(deviceId);
        beans.setEventType(applyInfo.getEventType());
        beans.setLoanApplyId(applyInfo.getLoanApplyId());
        beans.setCreditApplyId(applyInfo.getCreditApplyId());
        beans.setUserId(userId);
        return beans;
    }

    @Override
    @FacadeCommonHandler
    public GalletoResponse<OpendSessionResponse> opendSession(GalletoRequest galletoRequest, OpendSessionRequest request) {
        log.info("会话交互,手机号码:{},工单调变量中心...", request.getMobile());
        // Apply info is read first, and the channel number is added before initSession, so it is
        // already in params when they are copied into the bean.
        ApplyInfo applyInfo = getApplyInfo(request);
        // A blank channel number is stored as "NA", so T02_APPLY_CHANEL_NO is always present.
        request.getParams().put("T02_APPLY_CHANEL_NO", (StringUtils.isBlank(galletoRequest.getChannelNo()))?"NA":galletoRequest.getChannelNo());
        DecisionBean beans = initSession(request, applyInfo);
        // The session id from opendSessionAsyn is the only value returned to the caller.
        String sessionId = sessionCore.opendSessionAsyn(beans);
        //***********************构建结果*********************************
        OpendSessionResponse response = new OpendSessionResponse();
        response.setSessionId(sessionId);
        return ResultUtils.getSuccessResponse(response);
    }

    @Override
    @FacadeCommonHandler
    public GalletoResponse<OpendSessionResponse> opendSessionTrial(GalletoRequest galletoRequest, OpendSessionRequest request) {
        ApplyInfo applyInfo = getApplyInfo(request);
        request.getParams().put("T02_APPLY_CHANEL_NO", (StringUtils.isBlank(galletoRequest.getChannelNo()))?"NA":galletoRequest.getChannelNo());
        DecisionBean beans = initSession(request, applyInfo);
        // Same preparation as opendSession, but the bean is flagged as a trial and sent to the
        // trial entry point of SessionCore.
        beans.setTrial(true);//试运行
        String sessionId = sessionCore.opendSessionTrialAsyn(beans);
        //***********************构建结果*********************************
        OpendSessionResponse response = new OpendSessionResponse();
        response.setSessionId(sessionId);
        return ResultUtils.getSuccessResponse(response);
    }

    @Override
    @FacadeCommonHandler
    public GalletoResponse<Void> reRun(GalletoRequest galletoRequest, ReRunRequest request) {
        sessionCore.reRun(request.getSessionId(), request.getNewVar());
        return ResultUtils.getSuccessResponse(null);
    }

    @Override
    @FacadeCommonHandler
    public GalletoResponse<QuerySessionInfoResponse> querySessionInfo(GalletoRequest galletoRequest, QuerySessionInfoRequest request) {
        String sessionId = request.getSessionId();
        // 先查回话信息
        DecisionSession decisionSession = sessionCore.querySession(request.getSessionId());
        QuerySessionInfoResponse response = new QuerySessionInfoResponse();
        // An unknown session id still gives a success response, with an empty
        // QuerySessionInfoResponse.
        if (decisionSession != null) {
            List<DecisionStep> decisionSteps = sessionCore.querySessionStep(sessionId); 
            // The current step is found by the session's current step id among that session's
            // steps.
            DecisionStep currentStep = sessionCore.querySessionStep(sessionId, decisionSession.getCurrentStepId()); 
            if(currentStep!=null){
                response.setCurrentStepName(currentStep.getStepName());
            } else {
                // When the current step is not found, the current step ID is returned instead.
                response.setCurrentStepName(decisionSession.getCurrentStepId());
            }
            response.setSessionId(sessionId);
            // 初始参数
            SessionContextWrapper wrapper = new SessionContextWrapper(decisionSession);
            response.setParam(wrapper.getAllParam());
            // 业务参数
            Map<String, Object> outParam = new LinkedHashMap<>();
            if(decisionSteps!=null){
                for (DecisionStep step : decisionSteps) {
                    SessionStepWrapper stepWrapper = new SessionStepWrapper(step);
                    Map<String, Object> allParam = stepWrapper.getResult();
                    outParam.putAll(allParam);
                }
            }
            response.setOutParam(outParam);
        }
        return ResultUtils.getSuccessResponse(response);
    }

    @Override
    @FacadeCommonHandler
    public GalletoResponse<Void> workFlowCallBack(GalletoRequest galletoRequest, WorkFlowCallRequest request) {
        return ResultUtils.getSuccessResponse(null);
    }

    @Override
    @FacadeCommonHandler
    public GalletoResponse<Void> manualCallBack(GalletoRequest galletoRequest, ManualRequest request) {
        // The result text is mapped to an EnumReply, and the bean sent to
        // SessionCore.manualCallBack carries that reply, the session id and the request's vars.
        EnumReply reply = EnumReply.find(request.getResult());
        String sessionId = request.getSessionId();
        request.getVars();
        ManualCallBackBean bean = new ManualCallBackBean();
        bean.setSessionId(sessionId);
        bean.setResult(reply);
        bean.setVars(request.getVars());
        sessionCore.manualCallBack(bean);
        return ResultUtils.getSuccessResponse(null);
    }
}
