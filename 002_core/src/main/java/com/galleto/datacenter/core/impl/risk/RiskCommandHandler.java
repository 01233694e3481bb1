/*
 * Base class for handlers of one risk decision outcome. Each Spring subclass registers itself with
 * RiskCommandManager once it is injected, and implements handle for the command it returns from
 * getCommand. prepare and prepareCredit load the stored DecisionSession and copy result-map values
 * into fields marked with Alias through setVal. They also attach the saved callback JSON.
 * trailCallBack and doFinalDesionCallBack send those requests, and the exception type decides
 * whether a failure propagates, triggers compensation or is only logged.
 */
package com.galleto.datacenter.core.impl.risk;

import com.ccs.riskengine.facade.response.RiskEngineServiceResp;
import com.galleto.credit.facade.pojo.RiskInfoPojo;
import com.galleto.credit.facade.request.marketing.CreditConfirmCallbackRequest;
import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.core.SetupCallbackCore;
import com.galleto.datacenter.core.impl.BizCallbackCompenstate;
import com.galleto.datacenter.core.impl.SessionContextWrapper;
import com.galleto.datacenter.dal.dao.DecisionSessionMongoDao;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.integration.integration.service.CreditIntegration;
import com.galleto.datacenter.dal.integration.integration.service.FlowIntegration;
import com.galleto.datacenter.facade.DataCenterCompensateFacade;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.flow.pojo.FlowRiskInfoPojo;
import com.galleto.flow.pojo.enums.EnumJinjianBizType;
import com.galleto.flow.pojo.request.FlowConfirmCallback;
import com.galleto.datacenter.facade.pojo.Alias;
import com.galleto.lang.exception.impl.GalletoBizException;
import com.galleto.lang.exception.impl.GalletoRpcException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class RiskCommandHandler implements InitializingBean {

    private static final Log log = TenantLog.get(RiskCommandHandler.class);

    @Autowired
    protected DataCenterCompensateFacade dataCenterCompensateFacade;

    @Autowired
    protected DecisionSessionMongoDao decisionSessionDao;

    @Autowired
    protected SetupCallbackCore setupCallbackCore;

    @Autowired
    protected CreditIntegration        creditIntegration;

    @Autowired
    protected FlowIntegration          flowIntegration;

    /**
     * The manager compares this by identity and uses the first registered match, so two handlers
     * returning the same constant leave the later one unused.
     */
    public abstract EnumRiskCommand getCommand();

    /**
     * Receives either the engine result or, for ERR, an ErrorRiskEngineServiceResp whose error
     * code and message are the only values set by the manager.
     */
    public abstract void handle(RiskEngineServiceResp engineResult, String sessionId);

    /**
     * 信贷回调
     *
     * @param engineResult
     * @param sessionId
     */
    protected void trailCallBack(RiskEngineServiceResp engineResult, String sessionId) {
        // The request is built before the try, so a missing session or a setVal parse failure
        // propagates to the caller instead of being swallowed below.
        CreditConfirmCallbackRequest creditConfirmCallbackRequest = prepareCredit(engineResult, sessionId);
        try {
            creditIntegration.confirmCallback(creditConfirmCallbackRequest);
        } catch (GalletoRpcException e) {
            log.warn(e, "[信贷回调]信贷回调异常，将重新消费");
            // RPC failures are rethrown so the message is consumed again; any other failure is
            // logged with the session id and dropped without a retry.
            throw e;
        } catch (Exception e) {
            log.warn(e, "[信贷回调]信贷回调报错,不会重新消费,单号:{}", sessionId);
        }
    }

    protected void doFinalDesionCallBack(FlowConfirmCallback prepare) {
        try {
            flowIntegration.finalDesionCallBack(prepare);
        } catch (GalletoRpcException e) {
            log.warn(e, "[业务回调]回调异常，将进行补偿");
            // An RPC failure is not rethrown here; the request goes to a fresh
            // BizCallbackCompenstate for compensation, and other failures are only logged.
            BizCallbackCompenstate bizCallbackCompenstate = new BizCallbackCompenstate();
            bizCallbackCompenstate.compenstate(prepare);
        } catch (Exception e) {
            log.warn(e, "[工单回调]工单回调异常,{}", prepare.getSessionId());
        }
    }

    /**
     * 准备流程回调
     *
     * @param engineResult
     * @param sessionId
     * @return
     */
    protected FlowConfirmCallback prepare(RiskEngineServiceResp engineResult, String sessionId) {
        Map<String, Object> resMap = engineResult.getResMap();
        FlowConfirmCallback req = new FlowConfirmCallback();

        DecisionSession condition = new DecisionSession();
        condition.setSessionId(sessionId);
        List<DecisionSession> query = decisionSessionDao.queryList(condition);
        // Takes the first session found for the id; an empty result makes get(0) throw
        // IndexOutOfBoundsException, so the session must already be stored.
        DecisionSession decisionSession = query.get(0);
        SessionContextWrapper wrapper = new SessionContextWrapper(decisionSession);
        EnumCreditEventType eventType = wrapper.getEventType();
        EnumJinjianBizType biz=null;
        // Only CREDIT and GETCASH map to a business type; any other event type, or none, leaves
        // bizType null.
        if(EnumCreditEventType.CREDIT==eventType){
            biz=EnumJinjianBizType.CREDIT;
        }else if(EnumCreditEventType.GETCASH==eventType){
            biz=EnumJinjianBizType.GETCASH;
        }
        req.setBizType(biz);


        String callBackJson = decisionSession.getCallBackJson();
        Class<? extends FlowConfirmCallback> aClass = req.getClass();
        // getDeclaredFields returns only fields declared on the request class itself, not
        // inherited ones. Each Alias field looks up only its first alias name, so a field marked
        // with "a" and "b" reads resMap "a" alone. A missing or null value leaves the field at its
        // default.
        Field[] declaredFields = aClass.getDeclaredFields();
        for (Field f : declaredFields) {
            Alias annotation = f.getAnnotation(Alias.class);
            if (annotation!=null){
                String[] aliNameArr = annotation.aliNames();
                String aliName = aliNameArr[0];
                Object val = resMap.get(aliName);
                if (null == val) {
                    continue;
                }
                setVal(req,f,val);
            }
        }

        List<FlowRiskInfoPojo> riskInfo = new ArrayList<>();
        Set<Map.Entry<String,Object>> entries=resMap.entrySet();
        for(Map.Entry<String,Object> entry: entries){
            Object value =entry.getValue();
            String key=entry.getKey();
            // Every key containing this substring contributes one entry whose error code is the
            // value's toString. Entries follow the map's iteration order, and null values are
            // skipped.
            if(key.contains("T90_D_REFUSE_CODE") && value != null){
                FlowRiskInfoPojo pojo=new FlowRiskInfoPojo();
                pojo.setErrorCode(value.toString());
                riskInfo.add(pojo);
            }
        }
        req.setReturnJson(callBackJson);
        req.setRiskInfo(riskInfo);
        req.setSessionId(sessionId);
        return req;
    }

    /**
     * 准备信贷回调
     *
     * @param engineResult
     * @param sessionId
     * @return
     */
    protected CreditConfirmCallbackRequest prepareCredit(RiskEngineServiceResp engineResult, String sessionId) {
        Map<String, Object> resMap = engineResult.getResMap();
        CreditConfirmCallbackRequest req = new CreditConfirmCallbackRequest();

        DecisionSession condition = new DecisionSession();
        condition.setSessionId(sessionId);
        List<DecisionSession> query = decisionSessionDao.queryList(condition);
        DecisionSession decisionSession = query.get(0);


        String callBackJson = decisionSession.getCallBackJson();
        Class<? extends CreditConfirmCallbackRequest> aClass = req.getClass();
        Field[] declaredFields = aClass.getDeclaredFields();
        for (Field f : declaredFields) {
            Alias annotation = f.getAnnotation(Alias.class);
            if (annotation!=null){
                String[] aliNameArr = annotation.aliNames();
                String aliName = aliNameArr[0];
                Object val = resMap.get(aliName);
                if (null == val) {
                    continue;
                }
                setVal(req,f,val);
            }
        }

        // Unlike prepare, no refuse codes are collected and no business type is set, so the credit
        // request always carries an empty risk info list.
        List<RiskInfoPojo> riskInfo = new ArrayList<>();
        req.setReturnJson(callBackJson);
        req.setRiskInfo(riskInfo);
        req.setSessionId(sessionId);
        return req;
    }

    /**
     * 设置值
     * @param obj
     * @param f
     * @param val
     */
    private void setVal(Object obj,Field f,Object val){
        // Opens the field for writing, then picks a conversion branch by comparing the field's
        // declared class with the value's runtime class.
        f.setAccessible(true);
        Class<?> type = f.getType();
        // Equal classes store the value as is. A primitive field never matches, since a boxed
        // value's class differs from int.class or double.class, and the branches below skip it
        // too.
        if (type == val.getClass()) {
            try {
                f.set(obj, val);
            } catch (Exception e) {
                log.error("[报文解析异常]解析{}类型{}值{}", f.getName(), type.getName(), val);
                throw new GalletoBizException(EnumDataCenterErrCode.DATA_PARSE_ERROR.getMsg(),
                        EnumDataCenterErrCode.DATA_PARSE_ERROR.getCode(), this.getClass());
            }
        }
        // Converts through toString, so a Double 12.5 becomes BigDecimal 12.5 and the String "1e3"
        // becomes 1E+3; unparsable text raises GalletoBizException with DATA_PARSE_ERROR.
        if (type == BigDecimal.class) {
            try {
                String valStr = val.toString();
                BigDecimal tarVal = new BigDecimal(valStr);
                f.set(obj, tarVal);
                return;
            } catch (Exception e) {
                log.error(e, "[报文解析异常]解析{}类型{}值{}", f.getName(), type.getName(), val);
                throw new GalletoBizException(EnumDataCenterErrCode.DATA_PARSE_ERROR.getMsg(),
                        EnumDataCenterErrCode.DATA_PARSE_ERROR.getCode(), this.getClass());
            }
        }
        // Integer.valueOf rejects decimal text: a Double 3.0 gives "3.0" and raises the parse
        // error, while the String "3" gives 3.
        if (type == Integer.class) {
            try {
                Integer tarVal = Integer.valueOf(val.toString());
                f.set(obj, tarVal);
                return;
            } catch (Exception e) {
                log.error("[报文解析异常]解析{}类型{}值{}", f.getName(), type.getName(), val);
                throw new GalletoBizException(EnumDataCenterErrCode.DATA_PARSE_ERROR.getMsg(),
                        EnumDataCenterErrCode.DATA_PARSE_ERROR.getCode(), this.getClass());
            }
        }
        // Accepts integral or decimal text, so "7" gives 7.0. A field type that is neither an
        // exact match nor BigDecimal, Integer or Double is left unset.
        if (type == Double.class) {
            try {
                Double tarVal = Double.valueOf(val.toString());
                f.set(obj, tarVal);
                return;
            } catch (Exception e) {
                log.error("[报文解析异常]解析{}类型{}值{}", f.getName(), type.getName(), val);
                throw new GalletoBizException(EnumDataCenterErrCode.DATA_PARSE_ERROR.getMsg(),
                        EnumDataCenterErrCode.DATA_PARSE_ERROR.getCode(), this.getClass());
            }
        }
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Adds this bean to the static pool once Spring has injected it, so a subclass is
        // reachable by RiskCommandManager only if it is a Spring bean.
        RiskCommandManager.regiester(this);
    }

}
