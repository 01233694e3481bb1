/*
 * Manages decision sessions stored in Mongo and their exchanges with the risk engine. The two
 * asynchronous open methods create and save a session and then send an MQ message carrying only
 * its id and the serialized request. opendSession or opendSessionTrial later loads that session by
 * id, gathers its variables, saves a numbered DecisionStep, calls doRisk and hands any response to
 * the command core. Manual callbacks and re-runs add further steps numbered one past the session's
 * current step. The compensation methods replay failed engine, business and work-flow calls from
 * JSON, and the query methods read events, sessions, steps and collected data.
 */
package com.galleto.datacenter.core.impl;

import com.ccs.riskengine.facade.response.RiskEngineServiceResp;
import com.googlecode.asyn4j.service.AsynService;
import com.galleto.datacenter.common.EnumCollections;
import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.common.EnumReply;
import com.galleto.datacenter.common.RiskResultKey;
import com.galleto.datacenter.common.util.SessionUtil;
import com.galleto.datacenter.core.InnerDataMatchCore;
import com.galleto.datacenter.core.RiskEngineComandCore;
import com.galleto.datacenter.core.SessionCore;
import com.galleto.datacenter.core.bean.DecisionBean;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.bean.ManualCallBackBean;
import com.galleto.datacenter.core.bean.ReEngineBean;
import com.galleto.datacenter.core.bean.ReWorkFlowBean;
import com.galleto.datacenter.core.impl.risk.RiskCommandManager;
import com.galleto.datacenter.core.vars.VarsManager;
import com.galleto.datacenter.dal.dao.DecisionSessionMongoDao;
import com.galleto.datacenter.dal.dao.DecisionStepMongoDao;
import com.galleto.datacenter.dal.dao.DefaultValConfDao;
import com.galleto.datacenter.dal.dao.EventDao;
import com.galleto.datacenter.dal.dao.MongoDao;
import com.galleto.datacenter.dal.dao.VarWrapperDao;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.dao.model.DecisionStep;
import com.galleto.datacenter.dal.dao.model.SetpRequestParm;
import com.galleto.datacenter.dal.dao.model.SupCollections;
import com.galleto.datacenter.dal.dao.model.event.ClientRelationEventModel;
import com.galleto.datacenter.dal.dao.model.event.CreditApplyEventModel;
import com.galleto.datacenter.dal.dao.model.event.LoanApplyEventModel;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.service.CreditIntegration;
import com.galleto.datacenter.dal.integration.integration.service.FlowIntegration;
import com.galleto.datacenter.dal.integration.integration.service.MqIntegration;
import com.galleto.datacenter.dal.integration.integration.service.RiskEngineIntegration;
import com.galleto.datacenter.facade.enums.EnumSessionStepStatus;
import com.galleto.datacenter.facade.pojo.MqOpenSessionBean;
import com.galleto.datacenter.facade.pojo.MqOpenSessionTrialBean;
import com.galleto.flow.pojo.request.FlowBizApplyCallbackRequest;
import com.galleto.flow.pojo.request.FlowConfirmCallback;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.galleto.lang.exception.impl.GalletoBizException;
import com.galleto.lang.exception.impl.GalletoRpcException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * Created eagerly at context startup, because the bean is marked not lazy.
 */
@Component
@Lazy(value = false)
public class SessionCoreImpl implements SessionCore {

    private static final Log log = TenantLog.get(SessionCoreImpl.class);


    /**
     * Queues the "dispatchAsyn" call on riskEngineComandCore so that riskEngineCompenstate,
     * manualCallBack and reRun return before the engine response is processed.
     */
    @Autowired
    private AsynService asynService;
    /**
     * Holds one DecisionStep per engine call, looked up by stepId or by sessionId plus stepNum.
     */
    @Autowired
    private DecisionStepMongoDao decisionStepDao;
    @Autowired
    private RiskEngineIntegration riskEngineIntegration;
    @Autowired
    private DecisionSessionMongoDao decisionSessionDao;
    @Autowired
    private RiskEngineComandCore riskEngineComandCore;
    @Autowired
    private VarWrapperDao varWrapperDao;
    @Autowired
    protected CreditIntegration creditIntegration;
    @Autowired
    private FlowIntegration flowIntegration;
    @Autowired
    private DefaultValConfDao defaultValConfDao;
    /**
     * Supplies the newest client relation record for an id number when trial sessions build their
     * cross variables.
     */
    @Autowired
    private EventDao<ClientRelationEventModel> clientRelationEventModelEventDao;
    /**
     * Declared with the same qualifier as creditEventMongoDao, so loan and credit event queries go
     * through one bean typed two ways.
     */
    @Autowired
    @Qualifier("collectEventMongoDao")
    private MongoDao<LoanApplyEventModel> collectEventMongoDao;

    @Autowired
    @Qualifier("collectEventMongoDao")
    private MongoDao<CreditApplyEventModel> creditEventMongoDao;

    /**
     * Carries the open-session and trial open-session messages that let the engine interaction run
     * after the caller already has a session id.
     */
    @Autowired
    private MqIntegration mqIntegration;
    /**
     * Provides the user relation variable at asynchronous open time and the full variable
     * collection in opendSession.
     */
    @Autowired
    private VarsManager varsManager;
    /**
     * 根据放款申请编号获取征信申请编号
     *
     * @param loanApplyId
     * @return
     */
    @Override
    public String queryCreditId(String loanApplyId) {
        // A blank id returns null without touching the store, the same as an id with no loan
        // event.
        if (StringUtil.isBlank(loanApplyId)) {
            return null;
        }
        // Delegates to the loan event lookup, so a missing event and a missing credit apply id
        // both come back as null.
        LoanApplyEventModel eventModel = queryLoanEventModel(loanApplyId);
        if (eventModel == null) {
            return null;
        }
        return eventModel.getCreditApplyId();
    }

    /**
     * 根据放款申请编号获取放款事件
     *
     * @param loanApplyId
     * @return
     */
    @Override
    public LoanApplyEventModel queryLoanEventModel(String loanApplyId) {
        if (StringUtil.isBlank(loanApplyId)) {
            return null;
        }
        LoanApplyEventModel condition = new LoanApplyEventModel();
        condition.setLoanApplyId(loanApplyId);
        // The condition object has only the loan apply id set, and it serves as the query example.
        List<LoanApplyEventModel> loanApplyEventModels = collectEventMongoDao.queryList(condition);
        if (loanApplyEventModels == null || loanApplyEventModels.size() < 1) {
            return null;
        }
        // With several matches only the first is used, and its position depends on the order the
        // dao returns.
        LoanApplyEventModel eventModel = loanApplyEventModels.get(0);
        return eventModel;
    }

    @Override
    public CreditApplyEventModel queryCreditEvent(String creditId) {
        if (StringUtil.isBlank(creditId)) {
            return null;
        }
        CreditApplyEventModel condition = new CreditApplyEventModel();
        condition.setCreditApplyId(creditId);
        List<CreditApplyEventModel> creditApplyEventModels = creditEventMongoDao.queryList(condition);
        if (creditApplyEventModels == null || creditApplyEventModels.size() < 1) {
            return null;
        }
        // As with loan events, a blank id, a null list and an empty list all yield null, and
        // otherwise the first match is returned.
        CreditApplyEventModel creditApplyEventModel = creditApplyEventModels.get(0);
        return creditApplyEventModel;
    }

    /**
     * 获取默认值
     *
     * @param key
     * @return
     */
    @Override
    public Object getDefaultVal(String key) {
        // Passes the key straight to the config dao, with no null or blank check here.
        Object defaultVal = defaultValConfDao.getDefaultVal(key);
        return defaultVal;
    }

    @Override
    public String opendSessionAsyn(DecisionBean bean) {
        // The session id is generated here and returned right after the MQ send, before any engine
        // call has happened.
        String sessionId = SessionUtil.getSessionId();
        // Writes into the caller's own params map and replaces any value it already had for this
        // key; a bean with null params fails here.
        bean.getParams().put("T02_APPLY_WAY", "T0001");
        SessionContextWrapper wrapper = new SessionContextWrapper(bean, sessionId);
        // The user relation variable is optional, and when the lookup gives null the session is
        // saved without it.
        DecisionSessionVal val = varsManager.queryUserRelation(bean.getUserId(), sessionId);
        if (val != null) {
            wrapper.addVal(val);
        }
        DecisionSession deSession = wrapper.getSession();
        decisionSessionDao.save(deSession);
        MqOpenSessionBean mqbean = new MqOpenSessionBean();
        mqbean.setSessionId(sessionId);
        // Puts the current request into the message as JSON; opendSession receives a
        // GalletoRequest and installs it with AppParmUtil.setRequest before it reads the tenant
        // id.
        mqbean.setGalletoRequest(GsonUtil.objectToJsonString(AppParmUtil.getGalletoRequest()));
        mqIntegration.sendOpendSession(mqbean);
        return sessionId;
    }


    /**
     * 开启会话,收集变量后与决策引擎交互
     *
     * @param sessionId
     * @param request
     * @return
     */
    @Override
    public String opendSession(String sessionId, GalletoRequest request) {
        DecisionSession session = null;
        // Must run before AppParmUtil.getTenantId below, which stamps the step with the tenant of
        // the restored request.
        AppParmUtil.setRequest(request);
        session = new DecisionSession();
        session.setSessionId(sessionId);
        // An unknown session id logs a warning and returns null, and no step is written.
        List<DecisionSession> query = decisionSessionDao.queryList(session);
        if (query == null || query.isEmpty()) {
            log.warn("会话{}不存在", sessionId);
            return null;
        }
        DecisionSession decisionSession = query.get(0);
        log.info("会话交互,手机号码:{},sessionId:{},变量中心准备和决策引擎交互...", decisionSession.getMobile(), sessionId);

        //保存step
        DecisionStep step = new DecisionStep();
        String stepId = SessionUtil.getStepId();
        step.setTenantId(AppParmUtil.getTenantId());
        step.setUserId(decisionSession.getUserId());
        step.setStepId(stepId);
        // The first engine interaction is always step 1; manualCallBack and reRun number later
        // steps from the session's stepNum.
        step.setStepNum(1);
        step.setSessionId(sessionId);
        step.setBeginTime(new Date());
        step.setCreateTime(new Date());

        // Copies the step number onto the session because manualCallBack finds the previous step
        // by the session's stepNum and sessionId.
        decisionSession.setStepNum(step.getStepNum());
        decisionSession.setStatus(EnumSessionStepStatus.UN_SUBMIT.getCode());

        SessionContextWrapper sessionContextWrapper = new SessionContextWrapper(decisionSession);
        // Every collected variable joins the session context, and getAllParam then yields the map
        // that becomes the step's request parameters sent to the engine.
        List<DecisionSessionVal> decisionSessionVals = varsManager.collectionAllVars(sessionContextWrapper);
        sessionContextWrapper.addVal(decisionSessionVals);
         long startTime6 = System.currentTimeMillis();
        Map<String, Object> params = sessionContextWrapper.getAllParam();
        SessionStepWrapper stepWrapper = new SessionStepWrapper(step);
        stepWrapper.addRequestParm(params);
        step.setStatus(EnumSessionStepStatus.UN_SUBMIT.getCode());
        // The save returns the new document id as a string, and it is kept on the step as its
        // ObjectId mid before the later update.
        String save = decisionStepDao.save(step);
        step.setMid(new ObjectId(save));

        log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,变量中心保存decisionStep结束...", decisionSession.getMobile(), sessionId, (System.currentTimeMillis() - startTime6));
        long startTime7 = System.currentTimeMillis();
        // The session is stored with stepNum 1 and UN_SUBMIT before the engine call, so a failed
        // call still leaves this state persisted.
        decisionSessionDao.update(decisionSession);
        log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,变量中心更新decisionSession结束...", decisionSession.getMobile(), sessionId, (System.currentTimeMillis() - startTime7));
        RiskEngineServiceResp riskEngineServiceResp = null;
        long startTime8 = System.currentTimeMillis();
        try {
            // A null last result marks this as the first engine call of the session.
            riskEngineServiceResp = riskEngineIntegration.doRisk(decisionSession.getDecisionCode(), stepWrapper.getRequestParm(), null);
            // Reached only when doRisk returns without throwing, so HANDLING means the engine
            // accepted the request.
            step.setStatus(EnumSessionStepStatus.HANDLING.getCode());
        } catch (GalletoRpcException e) {
            log.warn(e, "调用决策通讯异常，将发起补偿");
            String code = e.getCode();
            String message = e.getMessage();
            step.setErrorCode(code);
            step.setStatus(EnumSessionStepStatus.SUBMIT_FAIL.getCode());
            step.setErrorMesg(message);
            step.setEndTime(new Date());
            step.setUpdateTime(new Date());
            decisionSession.setStatus(EnumSessionStepStatus.SUBMIT_FAIL.getCode());

            RiskEngineCompenstate riskEngineCompenstate = new RiskEngineCompenstate();
            ReEngineBean back = new ReEngineBean();
            back.setLastResult(null);
            back.setDecisionCode(decisionSession.getDecisionCode());
            back.setSessionId(sessionId);
            back.setStepId(step.getStepId());
            back.setAllParam(stepWrapper.getRequestParm());
            riskEngineCompenstate.compenstate(back);
        } catch (Exception e) {
            log.warn(e, "调用决策异常");
            RiskCommandManager.handelException(sessionId, "-1", "调用决策异常");
        }
        log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,变量中心第一次调用决策引擎结束...", decisionSession.getMobile(), sessionId, (System.currentTimeMillis() - startTime8));
        long startTime9 = System.currentTimeMillis();
        // Runs on all three paths, persisting HANDLING, SUBMIT_FAIL with its error fields, or the
        // unchanged UN_SUBMIT.
        decisionStepDao.update(step);
        log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,变量中心更新decisionStep状态为处理中结束...", decisionSession.getMobile(), sessionId, (System.currentTimeMillis() - startTime9));
        long startTime10 = System.currentTimeMillis();
        // A null response means one of the catch blocks ran, and the session then stops here.
        if (riskEngineServiceResp != null) {
            // Drops local references before dispatch; nothing after this point uses them.
            query = null;
            step = null;
            sessionContextWrapper = null;
            params = null;
            stepWrapper = null;
            riskEngineComandCore.dispatch(riskEngineServiceResp, sessionId);
            log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,变量中心继续和决策引擎交互结束...", decisionSession.getMobile(), sessionId, (System.currentTimeMillis() - startTime10));
        } else {
            log.error("会话交互,手机号码:{},sessionId:{},耗时:{}ms,变量中心第一次调用决策引擎异常,不进行后续操作...", decisionSession.getMobile(), sessionId, (System.currentTimeMillis() - startTime10));
        }
        return sessionId;
    }

    /**
     * 获取交叉变量
     * @param wrapper
     * @param sessionId
     * @return
     */
    private List<DecisionSessionVal> getInnerVarTrial(SessionContextWrapper wrapper, String sessionId) {
        // Any exception inside is logged and swallowed, and the method returns whatever vals were
        // added before it, so callers always get a list.
        List<DecisionSessionVal> conextVal = new ArrayList<>();
        try {
            DecisionSession session = wrapper.getSession();
            String idNO = session.getIdNo();
            ClientRelationEventModel condition = new ClientRelationEventModel();
            condition.setIdNo(idNO);
            // Fetches at most one record, the newest by descending mid, for the session's id
            // number.
            List<ClientRelationEventModel> clientRelationList = clientRelationEventModelEventDao.queryList(condition, "-mid", 1);
            if (clientRelationList == null || clientRelationList.isEmpty()) {
                return conextVal;
            }
            ClientRelationEventModel eventModel = clientRelationList.get(0);
            String userid = session.getUserId();
            // When the session has no user id, a fresh UUID is put on the event record only; the
            // session object keeps its blank user id.
            if (StringUtil.isBlank(userid)) {
                userid = UUIDUtil.getUUID();
                eventModel.setUserId(userid);
            }
            //回填userId
            clientRelationEventModelEventDao.save(eventModel);
            // A user id equal to the CHAR type's default value is matched as an empty string.
            if (EnumIcdmDataType.CHAR.getDefaultVal().equals(userid)) {
                userid = "";
            }
            // Built per call from the session context, with the loan, credit, mobile, event type
            // and device values of this session; the last argument is null.
            InnerDataMatchCore innerDataMatchCore = new InnerDataMatchCoreImpl(wrapper, userid, wrapper.getLoanApplyId(),
                    wrapper.getCreditApplyId(), session.getMobile(), wrapper.getEventType(), wrapper.getDeviceId(), sessionId, null);
            List<InnerVar> innerVars = innerDataMatchCore.innerMatch();
            log.debug("[电营试算]获取到交叉变量[{}]",GsonUtil.objectToJsonString(innerVars));
            if (innerVars == null || innerVars.isEmpty()) {
                log.warn("用户{}:{}获取到交叉变量为空", session.getUserName(), session.getUserId());
                return conextVal;
            }
            // Copies key, Chinese key name and value only; the other fields of each val stay
            // unset.
            for (InnerVar var : innerVars) {
                DecisionSessionVal val = new DecisionSessionVal();
                val.setKeyCn(var.getKeyCn());
                val.setKey(var.getKey());
                val.setVal(var.getVal());
                conextVal.add(val);
            }

        } catch (Exception e) {
            log.warn("[交叉变量]获取交叉变量异常");
        }
        return conextVal;
    }


    @Override
    public String opendSessionTrialAsyn(DecisionBean bean) {
        // Mirrors opendSessionAsyn but skips the user relation lookup and sends the trial message
        // type.
        String sessionId = SessionUtil.getSessionId();
        bean.getParams().put("T02_APPLY_WAY", "T0001");
        SessionContextWrapper wrapper = new SessionContextWrapper(bean, sessionId);

        DecisionSession deSession = wrapper.getSession();
        decisionSessionDao.save(deSession);
        MqOpenSessionTrialBean mqbean = new MqOpenSessionTrialBean();
        mqbean.setSessionId(sessionId);
        mqbean.setGalletoRequest(GsonUtil.objectToJsonString(AppParmUtil.getGalletoRequest()));
        mqIntegration.sendOpendSessionTrial(mqbean);
        return sessionId;
    }

    /**
     * 发起试算会话，不保存变量中心的变量
     *
     * @param sessionId
     * @param request
     * @return
     */
    @Override
    public String opendSessionTrial(String sessionId, GalletoRequest request) {
        // Follows the same step and engine sequence as opendSession, but the variables come only
        // from getInnerVarTrial rather than the full variable collection.
        DecisionSession session = null;
        AppParmUtil.setRequest(request);
        session = new DecisionSession();
        session.setSessionId(sessionId);
        List<DecisionSession> query = decisionSessionDao.queryList(session);
        if (query == null || query.isEmpty()) {
            // An unknown session id returns null before any step is created.
            log.warn("会话{}为存在", sessionId);
            return null;
        }
        DecisionSession decisionSession = query.get(0);
        //保存step
        DecisionStep step = new DecisionStep();
        String stepId = SessionUtil.getStepId();
        step.setTenantId(AppParmUtil.getTenantId());
        step.setUserId(decisionSession.getUserId());
        step.setStepId(stepId);
        step.setStepNum(1);
        step.setSessionId(sessionId);
        step.setBeginTime(new Date());
        step.setCreateTime(new Date());
        decisionSession.setStepNum(step.getStepNum());
        decisionSession.setStatus(EnumSessionStepStatus.UN_SUBMIT.getCode());

        SessionContextWrapper sessionContextWrapper = new SessionContextWrapper(decisionSession);
        // Cross-variable failures leave this list empty rather than stopping the session, so the
        // engine may be called with only the session's own variables.
        List<DecisionSessionVal> innerVarTrial = getInnerVarTrial(sessionContextWrapper, sessionId);
        sessionContextWrapper.addVal(innerVarTrial);
        Map<String, Object> params = sessionContextWrapper.getAllParam();
        SessionStepWrapper stepWrapper = new SessionStepWrapper(step);
        stepWrapper.addRequestParm(params);
        step.setStatus(EnumSessionStepStatus.UN_SUBMIT.getCode());
        String save = decisionStepDao.save(step);
        step.setMid(new ObjectId(save));

        // The session is persisted as UN_SUBMIT at step 1 before doRisk, matching opendSession.
        decisionSessionDao.update(decisionSession);
        RiskEngineServiceResp riskEngineServiceResp = null;
        try {
            riskEngineServiceResp = riskEngineIntegration.doRisk(decisionSession.getDecisionCode(), stepWrapper.getRequestParm(), null);
            step.setStatus(EnumSessionStepStatus.HANDLING.getCode());
        } catch (GalletoRpcException e) {
            log.warn(e, "调用决策通讯异常，将发起补偿");
            String code = e.getCode();
            String message = e.getMessage();
            step.setErrorCode(code);
            step.setErrorMesg(message);
            step.setStatus(EnumSessionStepStatus.SUBMIT_FAIL.getCode());
            step.setEndTime(new Date());
            step.setUpdateTime(new Date());
            decisionSession.setStatus(EnumSessionStepStatus.SUBMIT_FAIL.getCode());

            RiskEngineCompenstate riskEngineCompenstate = new RiskEngineCompenstate();
            ReEngineBean back = new ReEngineBean();
            back.setLastResult(null);
            back.setDecisionCode(decisionSession.getDecisionCode());
            back.setSessionId(sessionId);
            back.setStepId(step.getStepId());
            back.setAllParam(stepWrapper.getRequestParm());
            riskEngineCompenstate.compenstate(back);
        } catch (Exception e) {
            log.warn(e, "调用决策异常");
            RiskCommandManager.handelException(sessionId, "-1", "调用决策异常");
        }
        // The step is updated whatever the outcome, and dispatch follows only when the engine
        // answered.
        decisionStepDao.update(step);
        if (riskEngineServiceResp != null) {
            riskEngineComandCore.dispatch(riskEngineServiceResp, sessionId);
        }
        return sessionId;
    }

    /**
     * 根据会话编号查询会话数据
     *
     * @param sessionId
     * @return
     */
    @Override
    public DecisionSession querySession(String sessionId) {
        // Matches on sessionId only, with no tenant condition, and returns the first match or
        // null.
        DecisionSession condition = new DecisionSession();
        condition.setSessionId(sessionId);
        List<DecisionSession> query = decisionSessionDao.queryList(condition);
        if (query == null || query.size() < 1) {
            return null;
        }
        return query.get(0);
    }

    /**
     * 根据会话查询会话步骤列表数据
     *
     * @param sessioId
     * @return
     */
    @Override
    public List<DecisionStep> querySessionStep(String sessioId) {
        // Returns the dao's list as given, which may be null or empty and is not sorted here.
        DecisionStep condition = new DecisionStep();
        condition.setSessionId(sessioId);
        List<DecisionStep> query = decisionStepDao.queryList(condition);
        return query;
    }

    /**
     * 获取单个会话步骤数据
     *
     * @param sessioId
     * @param stepId
     * @return
     */
    @Override
    public DecisionStep querySessionStep(String sessioId, String stepId) {
        // Returns the first step matching both ids, or null when none match.
        DecisionStep condition = new DecisionStep();
        condition.setSessionId(sessioId);
        condition.setStepId(stepId);
        List<DecisionStep> query = decisionStepDao.queryList(condition);
        if (query == null || query.size() < 1) {
            return null;
        }
        DecisionStep result = query.get(0);
        return result;
    }

    /**
     * 根据会话编号获取所有采集数据
     *
     * @param sessionId
     * @return
     */
    @Override
    public List<SupCollections> queryCollection(String sessionId) {
        // Queries each EnumCollections constant in declaration order with the same sessionId
        // condition, skipping null results, so the combined list groups records by collection.
        EnumCollections[] values = EnumCollections.values();
        List<SupCollections> result = new ArrayList<>();
        for (EnumCollections enumCollection : values) {
            SupCollections conditon = new SupCollections();
            conditon.setSessionId(sessionId);
            List<SupCollections> query = varWrapperDao.query(conditon, enumCollection);
            if (query == null) {
                continue;
            }
            result.addAll(query);
        }
        return result;
    }


    /**
     * 业务回调补偿
     *
     * @param param
     */
    @Override
    public void creditCompenstate(String param) {
        // Replays the business callback (the final decision sent to the flow) from its JSON form.
        FlowConfirmCallback req = GsonUtil.jsonStringToObject(param, FlowConfirmCallback.class);
        // Only RPC failures reach the caller, rethrown as a connection business error; any other
        // exception is logged with the raw parameter and swallowed.
        try {
            flowIntegration.finalDesionCallBack(req);
        } catch (Exception e) {
            log.warn(e, "[业务回调补偿异常]参数{}", param);
            if (e instanceof GalletoRpcException) {
                throw new GalletoBizException(EnumDataCenterErrCode.CONNECT_EXCETPION.getMsg(), EnumDataCenterErrCode.CONNECT_EXCETPION.getCode(), getClass());
            }
        }
    }

    /**
     * 工作流回调补偿
     *
     * @param param
     */
    @Override
    public void workFlowCompenstate(String param) {
        // The JSON must decode to a ReWorkFlowBean with a session id; a blank id is logged and the
        // call ends without any flow request.
        ReWorkFlowBean req = GsonUtil.jsonStringToObject(param, ReWorkFlowBean.class);
        String sessionId = req.getSessionId();
        if (StringUtil.isBlank(sessionId)) {
            log.error("工单补偿，会话编号为:{}", sessionId);
            return;
        }
        FlowBizApplyCallbackRequest request = new FlowBizApplyCallbackRequest();

        DecisionSession condition = new DecisionSession();
        condition.setSessionId(sessionId);
        // Unlike querySession, this lookup is restricted to the current tenant, so another
        // tenant's session counts as missing.
        condition.setTenantId(AppParmUtil.getTenantId());
        List<DecisionSession> query = decisionSessionDao.queryList(condition);
        if(query==null||query.size()<1){
            log.error("[工单补偿]会话不存在{}",sessionId);
            return;
        }
        DecisionSession decisionSession = query.get(0);
        SessionContextWrapper wrapper=new SessionContextWrapper(decisionSession);
        // The business type sent to the flow is the code of the event type read from the stored
        // session.
        request.setBizType(wrapper.getEventType().getCode());
        request.setSessionId(sessionId);

        // Sends only the business type and session id to the flow's turn-to-manual call.
        flowIntegration.trunManual(request);
    }

    /**
     * 风控补偿
     *
     * @param param
     */
    @Override
    public void riskEngineCompenstate(String param) {
        // Replays one engine call from the JSON form of a ReEngineBean, built by the catch blocks
        // of the open, manual callback and re-run methods.
        ReEngineBean bean = GsonUtil.jsonStringToObject(param, ReEngineBean.class);
        String sessionId = bean.getSessionId();
        String stepId = bean.getStepId();
        DecisionStep condition = new DecisionStep();
        condition.setTenantId(AppParmUtil.getTenantId());
        // The step is found by tenant and stepId alone, and the sessionId from the bean is used
        // only for dispatch.
        condition.setStepId(stepId);
        List<DecisionStep> query = decisionStepDao.queryList(condition);
        // An empty result makes get(0) throw IndexOutOfBoundsException before the engine is
        // called.
        DecisionStep decisionStep = query.get(0);
        // If doRisk throws, the exception propagates and the stored step keeps its previous
        // status, so the replay can be attempted again.
        RiskEngineServiceResp riskEngineServiceResp = riskEngineIntegration.doRisk(bean.getDecisionCode(), bean.getAllParam(), bean.getLastResult());
        decisionStep.setStatus(EnumSessionStepStatus.HANDLING.getCode());
        SessionStepWrapper wrapper = new SessionStepWrapper(decisionStep);
        // 首次调用的补偿没有上一次的结果
        if (bean.getLastResult() != null) {
            wrapper.addResult(bean.getLastResult());
        }
        decisionStepDao.update(decisionStep);
        // Hands the response, session id and current request to dispatchAsyn by method name, so
        // the worker thread receives the request it needs.
        asynService.addWork(riskEngineComandCore, "dispatchAsyn", new Object[]{riskEngineServiceResp, sessionId, AppParmUtil.getGalletoRequest()});
    }

    /**
     * 获取人工回调的所有变量
     *
     * @param bean
     * @return
     */
    private List<DecisionSessionVal> getManualCallBackListVar(ManualCallBackBean bean) {
        // A null map yields an empty list, so manualCallBack can always add the result to the
        // context.
        Map<String, Object> vars = bean.getVars();
        List<DecisionSessionVal> result = new ArrayList<>();
        if (vars == null) {
            return result;
        }
        Set<Map.Entry<String, Object>> entries = vars.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            String key = entry.getKey();
            Object value = entry.getValue();
            DecisionSessionVal val = new DecisionSessionVal();
            val.setKey(key);
            // A null value is replaced by the configured default for that key, which may itself be
            // null.
            if (value == null) {
                value = defaultValConfDao.getDefaultVal(key);
            } else if (value instanceof BigDecimal) {
                BigDecimal bigDecimalVal = (BigDecimal) value;
                value = Double.valueOf(bigDecimalVal.toString());
            }
            val.setVal(value);
            // No separate Chinese name is available, so the key doubles as keyCn.
            val.setKeyCn(key);
            result.add(val);
        }
        return result;
    }

    /**
     * 人工审批回调
     *
     * @param bean
     */
    @Override
    public void manualCallBack(ManualCallBackBean bean) {
        EnumReply result = bean.getResult();
        String sessionId = bean.getSessionId();
        DecisionSession condition = new DecisionSession();
        condition.setTenantId(AppParmUtil.getTenantId());
        condition.setSessionId(sessionId);
        // Loads the session for the current tenant; an unknown id makes get(0) throw before
        // anything is written.
        List<DecisionSession> query = decisionSessionDao.queryList(condition);
        DecisionSession decisionSession = query.get(0);
        DecisionStep laststepCondition = new DecisionStep();
        // Finds the previous step through the session's current stepNum, which is why every
        // step-creating method keeps that number in step with its newest step.
        laststepCondition.setStepNum(decisionSession.getStepNum());
        laststepCondition.setSessionId(sessionId);
        List<DecisionStep> decisionSteps = decisionStepDao.queryList(laststepCondition);
        SessionContextWrapper wrapper = new SessionContextWrapper(decisionSession);
        DecisionSessionVal finaldecision = wrapper.getVal(RiskResultKey.APPROVE_RESULT.getKey());
        DecisionSessionVal val = new DecisionSessionVal();
        val.setKeyCn(RiskResultKey.APPROVE_RESULT.getKeyCn());
        val.setKey(RiskResultKey.APPROVE_RESULT.getKey());
        val.setVal(result.getType());
        // The approval result is forced to the reply type only when vars is present and does not
        // already carry T03_B_APPROVE_RESULT; with null vars nothing is written, and with the key
        // present its value comes in through the general vars below.
        if (bean.getVars() != null && bean.getVars().get("T03_B_APPROVE_RESULT") == null) {
            // An existing approval value is overwritten in place, so the context never holds two
            // entries for this key from this step.
            if (finaldecision != null) {
                finaldecision.setVal(result.getType());
            } else {
                wrapper.addVal(val);
            }
        }
        List<DecisionSessionVal> manualCallBackListVar = getManualCallBackListVar(bean);
        wrapper.addVal(manualCallBackListVar);

        // With no previous step, the merged variables are saved on the session and opendSession
        // starts over synchronously at step 1, then the method returns.
        if(decisionSteps==null||decisionSteps.isEmpty()){
            log.info("[人工审批回调]会话{}未获取到决策调用步骤，将重发决策");
            DecisionSession session = wrapper.getSession();
            decisionSessionDao.update(session);
            opendSession(sessionId,AppParmUtil.getGalletoRequest());
            return;
        }
        DecisionStep decisionStep = decisionSteps.get(0);
        SessionStepWrapper laststepWrapper = new SessionStepWrapper(decisionStep);
        // The new step is numbered one past the session's current step, so a session at step 1
        // gets step 2, and the wrapper's updateStep is given the same number.
        int stepNum = decisionSession.getStepNum() + 1;
        wrapper.updateStep(stepNum);
        Map<String, Object> allParam = wrapper.getAllParam();
        DecisionStep step = new DecisionStep();
        String stepId = SessionUtil.getStepId();
        step.setTenantId(AppParmUtil.getTenantId());
        step.setStepId(stepId);
        step.setStepNum(stepNum);
        step.setSessionId(sessionId);
        step.setBeginTime(new Date());
        step.setCreateTime(new Date());
        SessionStepWrapper stepWrapper = new SessionStepWrapper(step);
        // The parameter list built by the wrapper is also set explicitly on the step before the
        // save.
        List<SetpRequestParm> setpRequestParms = stepWrapper.addRequestParm(allParam);
        step.setRequestParm(setpRequestParms);
        step.setStatus(EnumSessionStepStatus.UN_SUBMIT.getCode());
        String id = decisionStepDao.save(step);
        step.setMid(new ObjectId(id));
        decisionSessionDao.update(decisionSession);
        RiskEngineServiceResp riskEngineServiceResp = null;
        try {
            // Sends the previous step's result along with the full parameter map, so the engine
            // continues from where the last step ended.
            riskEngineServiceResp = riskEngineIntegration.doRisk(decisionSession.getDecisionCode(), allParam, laststepWrapper.getResult());
            step.setStatus(EnumSessionStepStatus.HANDLING.getCode());
            // On this path the step is stored as HANDLING straight away; after an RPC failure it
            // stays UN_SUBMIT in storage until riskEngineCompenstate sets HANDLING.
            decisionStepDao.update(step);
        } catch (GalletoRpcException e) {
            RiskEngineCompenstate riskEngineCompenstate = new RiskEngineCompenstate();
            ReEngineBean callback = new ReEngineBean();
            callback.setStepId(step.getStepId());
            callback.setSessionId(sessionId);
            callback.setDecisionCode(decisionSession.getDecisionCode());
            callback.setAllParam(allParam);
            callback.setLastResult(laststepWrapper.getResult());
            riskEngineCompenstate.compenstate(callback);
        } catch (Exception e) {
            log.warn(e, "调用决策异常");
            RiskCommandManager.handelException(sessionId, "-1", "调用决策异常");
            return;
        }
        if (riskEngineServiceResp != null) {
            // Dispatch is queued rather than run inline, so the callback returns once the engine
            // has answered.
            asynService.addWork(riskEngineComandCore, "dispatchAsyn", new Object[]{riskEngineServiceResp, sessionId, AppParmUtil.getGalletoRequest()});
        }
    }

    /**
     * 获取当前变量
     *
     * @param key
     * @param conextVal
     * @return
     */
    private DecisionSessionVal getCurrentVal(String key, List<DecisionSessionVal> conextVal) {
        // Scans the whole list without stopping early, so with duplicate keys the last match wins;
        // blank keys never match and no match gives null.
        DecisionSessionVal currentVal = null;
        for (DecisionSessionVal val : conextVal) {
            if (StringUtil.isBlank(val.getKey()) || !val.getKey().equals(key)) {
                continue;
            }
            currentVal = val;
        }
        return currentVal;
    }
    /**更新变量
     * @param decisionSession
     * @param vars
     */
    private void updateVar(DecisionSession decisionSession, Map<String, Object> vars) {
        // A null map changes nothing; entries with a null key or value are skipped, and the
        // session's own list is edited in place.
        if (vars != null) {
            // The session's context list is read directly and must be non-null whenever vars has a
            // usable entry.
            List<DecisionSessionVal> conextVal = decisionSession.getConextVal();
            Set<Map.Entry<String, Object>> entries = vars.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                Object value = entry.getValue();
                if (value == null || entry.getKey() == null) {
                    continue;
                }
                DecisionSessionVal currentVal = getCurrentVal(entry.getKey(), conextVal);
                // For example, with context A=0 and vars {A:1, B:2}, A is updated to 1 and a new
                // entry B=2 is appended with keyCn "B".
                if (currentVal != null) {
                    currentVal.setVal(value);
                    continue;
                }
                currentVal = new DecisionSessionVal();
                currentVal.setVal(value);
                currentVal.setKey(entry.getKey());
                currentVal.setKeyCn(entry.getKey());
                conextVal.add(currentVal);
            }
        }
    }

    /**
     * 重新运行
     *
     * @param sessionId
     * @param vars
     */
    @Override
    public void reRun(String sessionId, Map<String, Object> vars) {
        // Only a null id is rejected; a blank id goes on to the lookup, where a miss makes get(0)
        // throw.
        if (sessionId == null) {
            return;
        }
        DecisionSession condition = new DecisionSession();
        condition.setTenantId(AppParmUtil.getTenantId());
        condition.setSessionId(sessionId);
        List<DecisionSession> query = decisionSessionDao.queryList(condition);

        DecisionSession decisionSession = query.get(0);
        // The session's step counter is raised before the new step is built, so a session at step
        // 2 re-runs as step 3.
        decisionSession.setStepNum(decisionSession.getStepNum() + 1);
        // Supplied variables are merged into the stored context before the wrapper is built, so
        // the engine sees the updated values.
        updateVar(decisionSession, vars);
        SessionContextWrapper wrapper = new SessionContextWrapper(decisionSession);
        Map<String, Object> allParam = wrapper.getAllParam();
        DecisionStep step = new DecisionStep();
        String stepId = SessionUtil.getStepId();
        step.setTenantId(AppParmUtil.getTenantId());
        step.setStepId(stepId);
        step.setStepNum(decisionSession.getStepNum());
        step.setSessionId(sessionId);
        step.setBeginTime(new Date());
        step.setCreateTime(new Date());
        SessionStepWrapper stepWrapper = new SessionStepWrapper(step);
        List<SetpRequestParm> setpRequestParms = stepWrapper.addRequestParm(allParam);
        step.setRequestParm(setpRequestParms);
        step.setStatus(EnumSessionStepStatus.UN_SUBMIT.getCode());
        // The new step is saved UN_SUBMIT and the session with its raised counter is stored before
        // the engine call, so a failure still leaves the counter advanced.
        String id = decisionStepDao.save(step);
        step.setMid(new ObjectId(id));
        decisionSessionDao.update(decisionSession);
        RiskEngineServiceResp riskEngineServiceResp = null;
        if (riskEngineServiceResp == null) {
            try {
                riskEngineServiceResp = riskEngineIntegration.doRisk(decisionSession.getDecisionCode(), allParam, stepWrapper.getRequestParm());
                step.setStatus(EnumSessionStepStatus.HANDLING.getCode());
                decisionStepDao.update(step);
            } catch (GalletoRpcException e) {
                RiskEngineCompenstate riskEngineCompenstate = new RiskEngineCompenstate();
                ReEngineBean callback = new ReEngineBean();
                callback.setStepId(step.getStepId());
                callback.setDecisionCode(decisionSession.getDecisionCode());
                callback.setSessionId(sessionId);
                callback.setAllParam(allParam);
                callback.setLastResult(stepWrapper.getRequestParm());
                riskEngineCompenstate.compenstate(callback);
            }
        }
        // 与人工回调一样, 引擎的结果异步调度
        if (riskEngineServiceResp != null) {
            asynService.addWork(riskEngineComandCore, "dispatchAsyn", new Object[]{riskEngineServiceResp, sessionId, AppParmUtil.getGalletoRequest()});
        }
    }



    /**
     * 查询DANLU采集数据
     * @param sessionId
     * @return
     */
    @Override
    public List<SupCollections> queryDanluCollection(String sessionId) {
        // Reads only the DANLU collection for the session and copies the dao's matches into a
        // fresh list.
        List<SupCollections> result = new ArrayList<>();

            SupCollections conditon = new SupCollections();
            conditon.setSessionId(sessionId);
            List<SupCollections> query = varWrapperDao.query(conditon, EnumCollections.DANLU);
            result.addAll(query);

        return result;
    }


    /**
     * 按时间区间查询BQS运营商数据
     * @param betweenField
     * @param startTime
     * @param endTime
     * @return
     */
    @Override
    public List<SupCollections> queryBqsCollection(String betweenField, Date startTime, Date endTime) {
        List<SupCollections> result = new ArrayList<>();
        // Filters by the fixed url "bqsOperator" and a time range on the caller-named field, with
        // no session condition.
        SupCollections conditon = new SupCollections();
        conditon.setUrl("bqsOperator");
        List<SupCollections> query = varWrapperDao.queryOfBetween(conditon, EnumCollections.BQS,betweenField,startTime,endTime);
        result.addAll(query);
        return result;
    }
}
