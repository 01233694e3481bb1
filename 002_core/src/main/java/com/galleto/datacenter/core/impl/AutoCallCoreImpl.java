/*
 * Runs the automatic outbound-call flow around a decision session. doAutoCall sends a call task to
 * OcsTaskFacade and saves the call-list entry with status "1". saveCallResult takes the call-back,
 * finds the newest decision session for the applyId, and stops if the latest call-list entry is
 * already "0" or the session is DONE. Otherwise it stores the result, flips the pending list entry
 * to "0" and runs autoCalldoRisk. That method turns the result into session variables, saves a new
 * step, calls the risk engine and hands any response to an asynchronous dispatcher.
 * queryCallResult reads the stored results back by applyId.
 */
package com.galleto.datacenter.core.impl;

import com.alibaba.fastjson.JSON;
import com.ccs.riskengine.facade.response.RiskEngineServiceResp;
import com.google.common.collect.Lists;
import com.googlecode.asyn4j.service.AsynService;
import com.galleto.datacenter.common.util.SessionUtil;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.AutoCallCore;
import com.galleto.datacenter.core.RiskEngineComandCore;
import com.galleto.datacenter.core.bean.ReEngineBean;
import com.galleto.datacenter.core.impl.risk.RiskCommandManager;
import com.galleto.datacenter.dal.dao.AutoCallListDao;
import com.galleto.datacenter.dal.dao.CallResultDao;
import com.galleto.datacenter.dal.dao.DecisionSessionMongoDao;
import com.galleto.datacenter.dal.dao.DecisionStepMongoDao;
import com.galleto.datacenter.dal.dao.model.AutoCallList;
import com.galleto.datacenter.dal.dao.model.CallResultBean;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.dao.model.DecisionStep;
import com.galleto.datacenter.dal.dao.model.SetpRequestParm;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.ref.AutoCallIndexHandler;
import com.galleto.datacenter.dal.integration.integration.service.RiskEngineIntegration;
import com.galleto.datacenter.facade.enums.EnumSessionStatus;
import com.galleto.datacenter.facade.enums.EnumSessionStepStatus;
import com.galleto.datacenter.facade.pojo.CallResultPojo;
import com.galleto.datacenter.facade.request.CallResultRequset;
import com.galleto.datacenter.facade.request.QueryCallResultRequest;
import com.galleto.datacenter.facade.response.QueryCallResultResponse;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumResponseType;
import com.galleto.lang.common.base.enums.EnumServiceScence;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.BeanUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.galleto.lang.exception.impl.GalletoRpcException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;
import com.wandaph.ocs.facade.OcsTaskFacade;
import com.wandaph.ocs.facade.request.AddCallRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.bson.types.ObjectId;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class AutoCallCoreImpl implements AutoCallCore {

    private static final Log log = TenantLog.get(AutoCallCoreImpl.class);

    @Autowired
    private AsynService asynService;

    @Autowired
    private DecisionStepMongoDao decisionStepDao;

    @Autowired
    private RiskEngineIntegration riskEngineIntegration;

    @Autowired
    private DecisionSessionMongoDao decisionSessionDao;

    @Autowired
    private RiskEngineComandCore riskEngineComandCore;

    @Autowired
    private AutoCallIndexHandler autoCallIndexHandler;

    @Autowired
    private AutoCallListDao autoCallListDao;

    @Autowired
    private CallResultDao callResultDao;

    /**
     * Read from the autocall.service.id property and sent as the serviceId of every AddCallRequest
     * built in doAutoCall.
     */
    @Value("${autocall.service.id}")
    private Integer serviceId;
    /**
     * 自动外呼结束后计算外呼变量，保存外呼步骤并调用决策引擎
     * @param decisionSession
     * @param callResultBean
     */
    @Override
    public void autoCalldoRisk(DecisionSession decisionSession, CallResultBean callResultBean) {
        log.info("autoCalldoRisk会话交互,手机号码:{},sessionId:{},自动外呼结束,开始加工计算外呼变量", decisionSession.getMobile(), decisionSession.getSessionId());
        // 查询会话的上一步骤
        String sessionId = decisionSession.getSessionId();
        // Looks up the step whose stepNum equals the session's current stepNum; the first match is
        // the previous step, and its result is passed to the risk engine with the new parameters.
        DecisionStep laststepCondition = new DecisionStep();
        laststepCondition.setStepNum(decisionSession.getStepNum());
        laststepCondition.setSessionId(sessionId);
        List<DecisionStep> decisionSteps = decisionStepDao.queryList(laststepCondition);
        // The wrapper gathers the session's variables, and getAllParam later returns the map used
        // both for the new step's request parameters and for the engine call.
        SessionContextWrapper wrapper = new SessionContextWrapper(decisionSession);
        // If the previous step cannot be found, nothing is saved and the engine is not called;
        // only the warning in the else branch is logged.
        if (decisionSteps != null && !decisionSteps.isEmpty()) {
            // 外呼变量
            List<DecisionSessionVal> autoCallListVar = getAutoCallListVar(callResultBean);
            log.info("autoCalldoRisk外呼变量值autocallvars:{},applyId:{}", JSON.toJSONString(autoCallListVar), callResultBean.getApplyId());
            // A missing tenant id is only logged; the new step is still saved with whatever
            // AppParmUtil.getTenantId returns.
            if (StringUtils.isBlank(AppParmUtil.getTenantId())) {
                log.info("autoCalldoRisk会话TenantId不存在,applyId:{}",callResultBean.getApplyId());
            }
            // The call variables must be added before getAllParam is read, otherwise the step and
            // the engine would not see them.
            wrapper.addVal(autoCallListVar);
            DecisionStep decisionStep = decisionSteps.get(0);
            SessionStepWrapper laststepWrapper = new SessionStepWrapper(decisionStep);
            //保存本次外呼信息
            int stepNum = decisionSession.getStepNum()+1;
            wrapper.updateStep(stepNum);
            Map<String, Object> allParam = wrapper.getAllParam();

            // Begin, create and update times are each set to the current moment; endTime is set
            // only on the RPC failure path.
            DecisionStep step = new DecisionStep();
            String stepId = SessionUtil.getStepId();
            step.setTenantId(AppParmUtil.getTenantId());
            step.setStepId(stepId);
            step.setStepNum(stepNum);
            step.setUserId(decisionSession.getUserId());
            step.setSessionId(sessionId);
            step.setBeginTime(new Date());
            step.setCreateTime(new Date());
            step.setUpdateTime(new Date());
            SessionStepWrapper stepWrapper = new SessionStepWrapper(step);
            //计算外呼进来的加工变量
            List<SetpRequestParm> setpRequestParms = stepWrapper.addRequestParm(allParam);
            step.setRequestParm(setpRequestParms);
            // Starts as UN_SUBMIT. It becomes HANDLING when doRisk returns and SUBMIT_FAIL on a
            // GalletoRpcException; any other exception leaves it UN_SUBMIT.
            step.setStatus(EnumSessionStepStatus.UN_SUBMIT.getCode());//待提交
            //step入库
            log.info("autoCalldoRisk保存外呼步骤,stepNum:{},sessionId:{}", step.getStepNum(), sessionId);
            // save returns the stored id as a string, which is turned into an ObjectId so the step
            // carries its record id before the later update.
            String id = decisionStepDao.save(step);
            step.setMid(new ObjectId(id));
            //会话入库
            decisionSessionDao.update(decisionSession);
            //调用决策引擎
            log.info("autoCalldoRisk会话交互,手机号码:{},sessionId:{},自动外呼结束触发调用决策引擎开始...", decisionSession.getMobile(), sessionId);
            long startTime = System.currentTimeMillis();
            RiskEngineServiceResp riskEngineServiceResp = null;
            try {
                // The engine gets the session's decision code, the full parameter map and the
                // previous step's result.
                riskEngineServiceResp = riskEngineIntegration.doRisk(decisionSession.getDecisionCode(), allParam, laststepWrapper.getResult());
                step.setStatus(EnumSessionStepStatus.HANDLING.getCode()); //处理中
            } catch (GalletoRpcException e) {
                log.info("autoCalldoRisk会话交互,手机号码:{},sessionId:{},耗时:{}ms,自动外呼调用决策引擎异常, 发起补偿...", decisionSession.getMobile(), sessionId, System.currentTimeMillis() - startTime);
                String code = e.getCode();
                String message = e.getMessage();
                step.setErrorCode(code);
                step.setStatus(EnumSessionStepStatus.SUBMIT_FAIL.getCode());//提交失败
                step.setErrorMesg(message);
                step.setEndTime(new Date()); // 步骤结束时间
                step.setUpdateTime(new Date()); //更新时间
                decisionSession.setStatus(EnumSessionStepStatus.SUBMIT_FAIL.getCode()); //提交失败
                //补偿
                RiskEngineCompenstate riskEngineCompenstate = new RiskEngineCompenstate();
                ReEngineBean callback = new ReEngineBean();
                callback.setStepId(step.getStepId());
                callback.setSessionId(sessionId);
                callback.setDecisionCode(decisionSession.getDecisionCode());
                callback.setAllParam(allParam);
                callback.setLastResult(laststepWrapper.getResult());
                riskEngineCompenstate.compenstate(callback);
            } catch (Exception e) {
                log.error(e, "autoCalldoRisk自动外呼结束,调用决策异常,sessionId:{}", sessionId);
                RiskCommandManager.handelException(sessionId, "-1", "自动外呼结束,调用决策异常");
            }

            log.info("autoCalldoRisk会话交互,手机号码:{},sessionId:{},耗时:{}ms,自动外呼结束触发调用决策引擎结束...", decisionSession.getMobile(), sessionId, System.currentTimeMillis() - startTime);
            // The step is updated on every path: success, RPC failure and other failure.
            decisionStepDao.update(step);
            //异步调用
            if (riskEngineServiceResp != null) {
                asynService.addWork(riskEngineComandCore, "dispatchAsyn", new Object[]{riskEngineServiceResp, sessionId, AppParmUtil.getGalletoRequest()});
            }
        } else {
            log.warn("autoCalldoRisk会话sessionId:{},stepNum:{}不存在", sessionId, decisionSession.getStepNum());
        }
    }


    /**
     * 保存外呼结果
     * @param callResult
     */
    @Override
    public void saveCallResult(CallResultRequset callResult) {
        log.info("saveCallResult通过applyId和mobile查询上次会话:applyId:{}", callResult.getApplyId());
        CallResultBean callResultBean = new CallResultBean();
        BeanUtil.copyProperties(callResult, callResultBean, null, "mid");
        callResultBean.setCreateTime(new Date());
        // The session is matched by applyId, and also by mobile when one is given; sorting by
        // "-beginTime" with a limit of one picks the latest session.
        DecisionSession condition = new DecisionSession();
        condition.setApplyId(callResultBean.getApplyId());
        if (StringUtils.isNotBlank(callResultBean.getMobile())) {
            condition.setMobile(callResultBean.getMobile());
        }
        List<DecisionSession> decisionSessions = decisionSessionDao.queryList(condition, "-beginTime", 1);
        if (decisionSessions != null && !decisionSessions.isEmpty()) {
            //更新外呼名单、外呼结果查询信息
            callResultBean.setUserId(decisionSessions.get(0).getUserId());
            callResultBean.setIdNo(decisionSessions.get(0).getIdNo());
            callResultBean.setSessionId(decisionSessions.get(0).getSessionId());
            callResultBean.setMobile(decisionSessions.get(0).getMobile());
            //同一申请单已外呼或会话已完成，则不重复调用决策引擎
            if (isRepeatCallResult(decisionSessions.get(0), callResultBean)) {
                log.info("saveCallResult同一applyId不重复调用决策引擎,applyId:{},mobile:{}", callResultBean.getApplyId(), callResultBean.getMobile());
                return;
            }
            log.info("saveCallResult保存外呼结果:{}", JSON.toJSONString(callResultBean));
            // The order is: store the result, mark the call-list entry finished, then call the
            // engine.
            callResultDao.save(callResultBean);
            //更新外呼名单外呼状态
            updateCallStatus(callResultBean.getApplyId(), callResultBean.getMobile(), callResultBean.getUserId());
            //自动外呼服务调用决策引擎
            autoCalldoRisk(decisionSessions.get(0), callResultBean);
        } else {
            // For an unknown applyId the call result is not stored at all.
            log.warn("saveCallResult申请单号applyId:{}不存在", callResultBean.getApplyId());

        }
    }

    /**
     * 同一申请单重复外呼结果不再调用决策引擎
     * @param decisionSession
     * @param callResultBean
     * @return
     */
    private boolean isRepeatCallResult(DecisionSession decisionSession, CallResultBean callResultBean) {
        //1.同一外呼，则不重复调用决策引擎
        AutoCallList condition = new AutoCallList();
        // The latest call-list entry is matched by applyId, plus mobile and userId when they are
        // not blank.
        condition.setApplyId(callResultBean.getApplyId());
        if (StringUtils.isNotBlank(callResultBean.getMobile())) {
            condition.setMobile(callResultBean.getMobile());
        }
        if (StringUtils.isNotBlank(callResultBean.getUserId())) {
            condition.setUserId(callResultBean.getUserId());
        }
        List<AutoCallList> queryList = autoCallListDao.queryList(condition, "-createTime", 1);
        if(queryList != null && !queryList.isEmpty()){
            AutoCallList autoCallList = queryList.get(0);
            //已调用且已返回结果，则不重复调用
            if("0".equals(autoCallList.getCallStatus())){
                log.info("isRepeatCallResult同一外呼结果不重复回调决策引擎，applyId:{},mobile:{}", callResultBean.getApplyId(), callResultBean.getMobile());
                return true;
            }
        }
        //2.会话已经处理完毕，则不重复调用
        if(EnumSessionStatus.DONE.getCode().equals(decisionSession.getStatus())){
            log.info("isRepeatCallResult申请单已经处理完毕，不再调用决策引擎，applyId:{},mobile:{}", callResultBean.getApplyId(), callResultBean.getMobile());
            return true;
        }
        return false;
    }

    /**
     * 当外呼结果回调成功后更新外呼名单中的外呼状态
     * @param applyId
     * @param mobile
     * @param userId
     */
    private void updateCallStatus(String applyId, String mobile, String userId) {
        // With both applyId and mobile blank nothing is updated, so an entry is never matched by
        // userId alone.
        if(StringUtils.isBlank(applyId) && StringUtils.isBlank(mobile)){
            return;
        }
        AutoCallList condition = new AutoCallList();
        if(StringUtils.isNotBlank(applyId)){
            condition.setApplyId(applyId);
        }
        if(StringUtils.isNotBlank(mobile)){
            condition.setMobile(mobile);
        }
        if(StringUtils.isNotBlank(userId)){
            condition.setUserId(userId);
        }
        //已调用外呼服务，未返回结果
        condition.setCallStatus("1");
        //查询最新的一条
        List<AutoCallList> queryList = autoCallListDao.queryList(condition, "-createTime", 1);
        if(queryList != null && !queryList.isEmpty()){
            AutoCallList updateObj = queryList.get(0);
            updateObj.setCallStatus("0");
            updateObj.setUpdateTime(new Date());
            autoCallListDao.update(updateObj);
            log.info("updateCallStatus更新呼叫状态为外呼结束：applyId:{},mobile:{}", applyId, mobile);
        }

    }

    @Override
    public boolean doAutoCall(AutoCallList autoCallBean) {
        log.info("doAutoCall调用外呼,外呼参数:{}", JSON.toJSONString(autoCallBean));
        // The call service is reached through a proxy bean fetched for the OcsTaskFacade
        // interface.
        OcsTaskFacade serviceBean = (OcsTaskFacade) TinyServiceProxyUtil.getServiceBean(OcsTaskFacade.class);
        log.info("doAutoCall调用外呼,获取外呼服务接口OcsTaskFacade");
        GalletoRequest galletoRequest = AppParmUtil.getGalletoRequest();

        // The current request is reused when there is one; in both cases fresh serial numbers from
        // UUIDUtil.getUUID and a new timestamp are set, so each call carries its own serial.
        if(galletoRequest == null){
            galletoRequest = new GalletoRequest();
        }
        galletoRequest.setSerialNo(UUIDUtil.getUUID());
        galletoRequest.setIdemSerialNo(UUIDUtil.getUUID());
        galletoRequest.setAnswer(EnumModuleCode.DC);
        galletoRequest.setAsk(EnumModuleCode.DATACENTER);
        galletoRequest.setServiceScence(EnumServiceScence.ASYNCTASK);
        galletoRequest.setTransDateTime(new Date());

        AddCallRequest callRequest = new AddCallRequest();
        callRequest.setServiceId(serviceId);
        // The applyId goes out as the business number and the mobile as the dialled number.
        callRequest.setBizNum(autoCallBean.getApplyId());
        callRequest.setDnis(autoCallBean.getMobile());
        callRequest.setUserId(autoCallBean.getUserId());
        // userData order matters: the user's name first, then the salutation worked out from the
        // id number.
        List<String> userData = Lists.newArrayList();
        userData.add(autoCallBean.getUserName());
        String sex = getSexByIdNo(autoCallBean.getIdNo());
        log.info("doAutoCall身份证号码计算性别：autocall get sex:{}", sex);
        // When the id number yields no salutation, "先生" is used.
        if(StringUtils.isBlank(sex)){
            log.info("doAutoCall身份证号码有误,无法判断性别：IdNo:{}", autoCallBean.getIdNo());
            sex = "先生";
        }
        userData.add(sex);
        callRequest.setUserData(userData);
        // Status "1" is set before addCall. The list entry is saved after the call returns,
        // whatever the response type; if addCall throws, nothing is saved.
        autoCallBean.setCallStatus("1"); //已调用
        log.info("doAutoCall调用外呼服务开始,add autocall task：{}", JSON.toJSONString(callRequest));
        GalletoResponse<Void> result = serviceBean.addCall(galletoRequest, callRequest);
        log.info("doAutoCall调用外呼服务开始,get autocall result：{}", JSON.toJSONString(result));
        autoCallListDao.save(autoCallBean);
        log.info("doAutoCall保存外呼名单,save autocall list:{}", JSON.toJSONString(autoCallBean));
        // Returns true only when the response type equals SUCCESS.
        return result.getResponseType().equals(EnumResponseType.SUCCESS);
    }

    /**
     * 计算外呼变量
     * @param callResultBean
     * @return
     */
    private List<DecisionSessionVal> getAutoCallListVar(CallResultBean callResultBean) {
        List<DecisionSessionVal> varlists = new ArrayList<>();
        try {
            // Any exception is logged as a warning and the list built so far is returned, so a
            // failure gives an empty or partial list. Null kvs also gives an empty list.
            ThreeCollections threeCollections = autoCallIndexHandler.parAutoCallVars(callResultBean);
            List<ThreeKV> kvs = threeCollections.getKvs();
            if (kvs != null) {
                for (ThreeKV kv : kvs) {
                    DecisionSessionVal decisionVal = new DecisionSessionVal();
                    decisionVal.setKey(kv.getKey());
                    decisionVal.setKeyCn(kv.getKeyCn());
                    decisionVal.setVal(kv.getValue());
                    varlists.add(decisionVal);
                }
            }
        } catch (Exception e) {
            log.warn(e, "autocallvar[自动外呼变量]用户:{}计算异常,异常信息:{}", callResultBean.getUserId(), e);
        }
        return varlists;
    }

    /**
     * @Description 根据身份证号获取性别
     * @param certificateNo
     * @return
     */
    public static String getSexByIdNo(String certificateNo) {

        // An empty string is returned for a blank number, for lengths other than 15 or 18, and for
        // non-digit characters; the caller then falls back to a default.
        String sexCode = "";
        // 首先判断身份证号码是否为空，身份证号码为18位或15位
        if (StringUtils.isBlank(certificateNo)) {
            return sexCode;
        }
        // 将身份证号码转为字符数组
        char[] number = certificateNo.toCharArray();
        boolean flag = true;
        // 首先判断数组的的长度
        if (number.length == 15) {
            for (int x = 0; x < number.length; x++) {
                if (!flag)
                    return sexCode;
                // 判断每个位置上的字符是不是数字
                flag = Character.isDigit(number[x]);
            }
        } else if (number.length == 18) {
            // For 18 characters the final check character is skipped, so it may be a non-digit
            // such as X.
            for (int x = 0; x < number.length - 1; x++) {
                if (!flag)
                    return sexCode;
                // 判断除最后一位外每个位置上的字符是不是数字
                flag = Character.isDigit(number[x]);
            }
        }
        // A 15-character number uses its last three digits: even gives "女士", odd gives "先生". For
        // example, an ending of 123 is odd, giving "先生". An 18-character number uses the three
        // digits before the check character, so an ending of 246X gives "女士".
        if (flag && certificateNo.length() == 15) {
            sexCode = (Integer.parseInt(certificateNo.substring(
                    certificateNo.length() - 3, certificateNo.length())) % 2 == 0 ? "女士"
                    : "先生");
        } else if (flag && certificateNo.length() == 18) {
            sexCode = (Integer.parseInt(certificateNo.substring(
                    certificateNo.length() - 4, certificateNo.length() - 1)) % 2 == 0 ? "女士"
                    : "先生");
        }
        return sexCode;
    }

    /**
     * 查询外呼结果
     * @param request
     * @return
     */
    @Override
    public QueryCallResultResponse queryCallResult(QueryCallResultRequest request){
        QueryCallResultResponse callResultResponse = new QueryCallResultResponse();
        String applyId = request.getApplyId();
        CallResultBean callResultBean = new CallResultBean();
        callResultBean.setApplyId(applyId);
        // All stored results for the applyId are returned, not only the latest.
        List<CallResultBean> callResultList = callResultDao.queryList(callResultBean);

        if(callResultList != null && !callResultList.isEmpty()){
            List<CallResultPojo> callResults = Lists.newArrayList();
            for (CallResultBean crb : callResultList) {
                CallResultPojo callResultPojo = new CallResultPojo();
                BeanUtils.copyProperties(crb, callResultPojo);
                // The same fixed question text is set on every result, and the answer is the last
                // six characters of the stored id number.
                callResultPojo.setQuestion1("请输入您的身份证号码后6位，并以‘#‘号键结束");
                if(StringUtils.isNotBlank(crb.getIdNo())){
                    String idNo = crb.getIdNo().substring(crb.getIdNo().length()-6);
                    callResultPojo.setAnswer1(idNo);
                }
                callResults.add(callResultPojo);
            }
            callResultResponse.setCallResults(callResults);
            return callResultResponse;
        }
        // When nothing is found, an empty response is returned without a callResults list.
        return callResultResponse;
    }
}
