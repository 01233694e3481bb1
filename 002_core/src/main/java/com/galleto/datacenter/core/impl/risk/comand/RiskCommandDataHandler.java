/*
 * Handles a risk-engine result that asks for outside data, then calls the engine again with that
 * data. handle loads the session and reads the requested source codes and their expiry days from
 * the engine's result map (getExtData). It then finds exactly one vendor config per code
 * (matchByUrl) and fetches each source's key-value data, saving one collection record per source
 * (loadData). The fetched values are merged into the session, a new decision step is saved, and
 * the engine is called again with all session parameters. The session is written through the
 * inherited decisionSessionDao at several points, and a non-null second response goes back through
 * riskEngineComandCore.dispatch so further commands can follow.
 */
package com.galleto.datacenter.core.impl.risk.comand;

import com.ccs.riskengine.facade.response.RiskEngineServiceResp;
import com.galleto.datacenter.common.EnumCollections;
import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.common.util.SessionUtil;
import com.galleto.datacenter.core.RiskEngineComandCore;
import com.galleto.datacenter.core.bean.ReEngineBean;
import com.galleto.datacenter.core.impl.RiskEngineCompenstate;
import com.galleto.datacenter.core.impl.SessionContextWrapper;
import com.galleto.datacenter.core.impl.SessionStepWrapper;
import com.galleto.datacenter.core.impl.risk.EnumRiskCommand;
import com.galleto.datacenter.core.impl.risk.RiskCommandHandler;
import com.galleto.datacenter.core.impl.risk.RiskCommandManager;
import com.galleto.datacenter.dal.dao.DataExtConfMongoDao;
import com.galleto.datacenter.dal.dao.DataFieldMongoDao;
import com.galleto.datacenter.dal.dao.DecisionStepMongoDao;
import com.galleto.datacenter.dal.dao.VarWrapperDao;
import com.galleto.datacenter.dal.dao.model.CollectionsParm;
import com.galleto.datacenter.dal.dao.model.CollectionsVar;
import com.galleto.datacenter.dal.dao.model.DataExtConfBean;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.dao.model.DecisionStep;
import com.galleto.datacenter.dal.dao.model.SetpRequestParm;
import com.galleto.datacenter.dal.dao.model.SupCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.service.FlowIntegration;
import com.galleto.datacenter.dal.integration.integration.service.RiskEngineIntegration;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexFactory;
import com.galleto.datacenter.facade.enums.EnumSessionStatus;
import com.galleto.datacenter.facade.enums.EnumSessionStepStatus;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.exception.AbstractExceptionWrapper;
import com.galleto.lang.exception.impl.GalletoCheckException;
import com.galleto.lang.exception.impl.GalletoRpcException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 调用数据集合管理系统数据源,并调用决策
 */
public class RiskCommandDataHandler extends RiskCommandHandler {

    private static final Log log = TenantLog.get(RiskCommandDataHandler.class);
    @Autowired
    private DataExtConfMongoDao dataExtConfBeanDao;

    @Autowired
    private DataFieldMongoDao dataFileDao;

    /**
     * Stores one SupCollections record per fetched source, using the EnumCollections found from
     * the vendor code.
     */
    @Autowired
    private VarWrapperDao threeVarWrapperDao;

    /**
     * Passed into every LoadThreeData so it can perform the actual vendor call.
     */
    @Autowired
    private ThreeIndexFactory threeIndexFactory;

    @Autowired
    private RiskEngineIntegration riskEngineIntegration;

    /**
     * Receives the second engine response so its command is handled in turn.
     */
    @Autowired
    private RiskEngineComandCore riskEngineComandCore;

    @Autowired
    private DecisionStepMongoDao decisionStepDao;

    @Autowired
    private FlowIntegration flowIntegration;

    /**
     * This handler answers the DATASOURCES command.
     */
    @Override
    public EnumRiskCommand getCommand() {
        return EnumRiskCommand.DATASOURCES;
    }

    @Override
    public void handle(RiskEngineServiceResp engineResult, String sessionId) {
        // The session is looked up by both session id and the current tenant, so an id from
        // another tenant finds nothing and the method returns after logging.
        long startTime1 = System.currentTimeMillis();
        DecisionSession conditioin = new DecisionSession();
        conditioin.setSessionId(sessionId);
        conditioin.setTenantId(AppParmUtil.getTenantId());
        List<DecisionSession> query = decisionSessionDao.queryList(conditioin);
        if (query == null || query.size() < 1) {
            log.error("未知道会话:{}", sessionId);
            return;
        }
        DecisionSession decisionSession = query.get(0);
        log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,变量中心开始调用第三方数据源...", decisionSession.getMobile(), sessionId, System.currentTimeMillis() - startTime1);
        List<String> outsideDataKey = engineResult.getOutsideDataKey();
        //1 检查是否存在数据集合
        if (!checkEgineResultKey(decisionSession, outsideDataKey, engineResult)) {
            return;
        }
        //1.1 解析外部key
        Map<String, Long> extDataExpireTime = getExtData(outsideDataKey, engineResult);
        log.debug("外部数据获取{}", GsonUtil.objectToJsonString(extDataExpireTime));
        //2 匹配厂商配置
        Set<String> outsideDataVal = extDataExpireTime.keySet();
        List<DataExtConfBean> dataExtConfBeanList = new ArrayList<>();
        // Configs are matched in the map's insertion order. The first code with no config marks
        // the session as ERROR and aborts, so either every source is fetched or none is.
        for (String key : outsideDataVal) {
            DataExtConfBean dataExtConfBean = matchByUrl(key, decisionSession);
            dataExtConfBeanList.add(dataExtConfBean);
            if (dataExtConfBean == null) {
                log.error("[数据获取]未获取到key:{}的厂商配置", key);
                setToError(decisionSession, "-1", "未获取到key:" + key + "的厂商配置");
                return;
            }
        }
        //2.1 执行调用
        List<DecisionSessionVal> extValAll = new ArrayList<>();
        try {
            long beginTime = System.currentTimeMillis();
            // Unlike the earlier failures, a null or empty result is also treated as a failure;
            // loadData returns null when a loader yields nothing.
            DataExtConfBean[] dataExtConfBeans = dataExtConfBeanList.toArray(new DataExtConfBean[dataExtConfBeanList.size()]);
            List<DecisionSessionVal> byUrl = getByUrl(extDataExpireTime, engineResult, decisionSession, dataExtConfBeans);
            if (byUrl == null || byUrl.size() < 1) {
                String jsonStr = GsonUtil.objectToJsonString(dataExtConfBeanList);
                log.error("[数据获取]获取外部数据{}失败", jsonStr);
                setToError(decisionSession, "-1", "未获取到key:" + jsonStr + "的厂商配置");
                return;
            }
            extValAll.addAll(byUrl);
            log.info("[数据获取]会话{}单号{}手机号{}获取外部数据源总耗时{}", sessionId, decisionSession.getApplyId(),decisionSession.getMobile(),System.currentTimeMillis() - beginTime);
        } catch (AbstractExceptionWrapper e) {
            log.error(e, "[数据获取]{}", e.getMsg());
            setToError(decisionSession, "-1", e.getMsg());
            return;
        } catch (Exception e) {
            log.error(e, "[数据获取]获取外部数据{}失败", GsonUtil.objectToJsonString(dataExtConfBeanList));
            setToError(decisionSession, "-1", e.getMessage());
            return;
        }
        //3 数据保存
        SessionContextWrapper wrapper = new SessionContextWrapper(decisionSession);
        wrapper.addVal(extValAll);
        decisionSessionDao.update(wrapper.getSession());
        //4再次保存决策结果
        DecisionStep step = new DecisionStep();
        step.setStepId(SessionUtil.getStepId());
        step.setSessionId(decisionSession.getSessionId());
        // The new step follows the session's counter; a session at step 3 gets step 4, and
        // updateStep moves the wrapper to that number.
        step.setStepNum(decisionSession.getStepNum() + 1);
        step.setTenantId(AppParmUtil.getTenantId());
        step.setUserId(decisionSession.getUserId());
        step.setUpdateTime(new Date());
        step.setCreateTime(new Date());
        wrapper.updateStep(step.getStepNum());
        // allParam is built after the fetched values were added, so the second engine call sees
        // both the earlier inputs and the new outside data.
        Map<String, Object> allParam = wrapper.getAllParam();
        SessionStepWrapper stepWrapper = new SessionStepWrapper(step);
        List<SetpRequestParm> setpRequestParms = stepWrapper.addRequestParm(allParam);
        step.setRequestParm(setpRequestParms);
        // save returns the stored document id as a hex string, which is turned back into an
        // ObjectId on the step.
        String id = decisionStepDao.save(step);
        step.setMid(new ObjectId(id));
        // 5再次调用决策引擎
        decisionSessionDao.update(decisionSession);
        long startTime2 = System.currentTimeMillis();
        RiskEngineServiceResp riskEngineServiceResp = null;
        String decisionCode = decisionSession.getDecisionCode();
        try {
            //回收资源
            query = null;
            outsideDataKey = null;
            extDataExpireTime = null;
            setpRequestParms = null;

            // Passes the same decision code, the merged parameters and the previous result map, so
            // the engine can continue from its last answer.
            riskEngineServiceResp = riskEngineIntegration.doRisk(decisionCode, allParam, engineResult.getResMap());
            step.setStatus(EnumSessionStepStatus.HANDLING.getCode());
            decisionSessionDao.update(decisionSession);
        } catch (GalletoRpcException e) {
            log.warn("第三方数据再次决策调用发起异常,将进行补偿sessionId:{}", sessionId, e);
            RiskEngineCompenstate riskEngineCompenstate = new RiskEngineCompenstate();
            ReEngineBean callback = new ReEngineBean();
            callback.setAllParam(allParam);
            callback.setSessionId(sessionId);
            callback.setLastResult(engineResult.getResMap());
            callback.setStepId(step.getStepId());
            callback.setDecisionCode(decisionSession.getDecisionCode());
            riskEngineCompenstate.compenstate(callback);
        } catch (Exception e) {
            log.error(e, "第三方数据决策发起失败,会话{},参数{}", sessionId, GsonUtil.objectToJsonString(allParam));
            RiskCommandManager.handelException(sessionId, "-1", "调用决策异常");
            return;
        }
        log.info("会话交互,手机号码:{},sessionId:{},耗时:{}ms,变量中心第三方数据调用决策结束...", decisionSession.getMobile(), sessionId, System.currentTimeMillis() - startTime2);
        // Dispatch happens only after a successful second call; after compensation this block is
        // skipped.
        if (riskEngineServiceResp != null) {
            step = null;
            decisionSession = null;
            riskEngineComandCore.dispatch(riskEngineServiceResp, sessionId);
        }
    }


    /**
     * Marks the session as ERROR, stores the code in the decision-code field and the message as
     * its description, then saves it.
     */
    private void setToError(DecisionSession session, String errorCode, String errorMsg, Object... param) {
        session.setStatus(EnumSessionStatus.ERROR.getCode());
        session.setDecisionCode(errorCode);
        session.setDescript(errorMsg);
        decisionSessionDao.update(session);
    }

    /**
     * 检测是否返回数据集合key
     */
    protected boolean checkEgineResultKey(DecisionSession decisionSession, List<String> outsideDataKey, RiskEngineServiceResp engineResult) {
        // Null and empty lists are handled alike. Besides saving the session as ERROR here,
        // handelException is also called with code -1.
        if (outsideDataKey == null || outsideDataKey.size() < 1) {
            decisionSession.setStatus(EnumSessionStatus.ERROR.getCode());
            decisionSession.setDescript("数据源关键字未指定");
            decisionSessionDao.update(decisionSession);
            log.error("[决策结果处理]数据源关键字未指定,原始报文为{}", GsonUtil.objectToJsonString(engineResult));
            new SessionContextWrapper(decisionSession);
            RiskCommandManager.handelException(decisionSession.getSessionId(), "-1", "决策返回数据源令，但未指定具体数据源");
            return false;
        }
        return true;
    }

    /**
     * Builds a map from source code to validity in milliseconds. The map key is the value found
     * under each engine key, not the engine key itself, and LinkedHashMap keeps the engine's key
     * order.
     */
    protected Map<String, Long> getExtData(List<String> outsideDataKey, RiskEngineServiceResp engineResult) {
        Map<String, Long> map = new LinkedHashMap<>();
        for (String key : outsideDataKey) {
            Object val = engineResult.getResMap().get(key);
            // Keys with no value in the result map are skipped, so fewer sources than keys may
            // come back.
            if (val == null) {
                log.warn("第三方数据key值{}未指定", key);
                continue;
            }
            String varComp = val.toString();
            // The expiry entry is found by renaming the key, e.g. "OUT_NEXTINTERFACE1" becomes
            // "OUT_NEXTEXPIRYDATE1". A key without that text is unchanged, so its own value is
            // read as the expiry.
            String expireTimeKey = key.replace("OUT_NEXTINTERFACE", "OUT_NEXTEXPIRYDATE");
            Object expireTimeObj = engineResult.getResMap().get(expireTimeKey);
            Long expireTime = null;
            if (expireTimeObj != null) {
                try {
                    // The value is parsed as a double and cut to whole days before converting to
                    // milliseconds: "2" gives 172,800,000 and "1.9" gives 86,400,000. Unparsable
                    // text leaves the expiry null.
                    double aDouble = Double.valueOf(expireTimeObj.toString());
                    long aLong = (long) aDouble;
                    expireTime = aLong * 24 * 60 * 60 * 1000;
                    log.info("数据源{}有效期为{}", engineResult.getResMap().get(key), aLong);
                } catch (Exception e) {
                    log.warn("有效期解析异常{}", expireTimeObj);
                }
            }
            // If two keys name the same source code, the later expiry overwrites the earlier one,
            // but the entry keeps its first position.
            map.put(varComp, expireTime);
        }
        return map;
    }

    /**
     * 根据数据源编码匹配厂商配置
     */
    protected DataExtConfBean matchByUrl(String key, DecisionSession decisionSession) {
        // Matches on tenant and vars code only. No match returns null, which the caller turns into
        // a session error.
        DataExtConfBean bean = new DataExtConfBean();
        bean.setTenantId(AppParmUtil.getTenantId());
        bean.setVarsCode(key);
        List<DataExtConfBean> extConfBean = dataExtConfBeanDao.queryList(bean);
        if (extConfBean == null || extConfBean.size() < 1) {
            return null;
        } else if (extConfBean.size() > 1) {
            log.warn("[数据获取]接口{}匹配到多个{}，期望值是1", key, GsonUtil.objectToJsonString(extConfBean));
            throw new GalletoCheckException(EnumDataCenterErrCode.DATA_CONF_ERROR.getMsg(), EnumDataCenterErrCode.DATA_CONF_ERROR.getCode(), this.getClass());
        } else {
            return extConfBean.get(0);
        }
    }

    protected List<DecisionSessionVal> getByUrl(Map<String, Long> extDataExpireTime, RiskEngineServiceResp engineResult, DecisionSession decisionSession, DataExtConfBean... extConfBean) {
        // 1 进行数据交互
        List<DecisionSessionVal> decisionSessionVals = loadData(extDataExpireTime, engineResult, decisionSession, extConfBean);
        return decisionSessionVals;
    }

    /**
     * 调用第三方数据
     *
     * @param unLoadConf 未调用配置
     */
    public List<DecisionSessionVal> loadData(Map<String, Long> extDataExpireTime, RiskEngineServiceResp engineResult, DecisionSession decisionSession, DataExtConfBean... unLoadConf) {
        // A null or empty config array returns an empty list, not null.
        if (unLoadConf != null && unLoadConf.length >= 1) {
            // A missing expiry map is replaced by an empty one, so every source is then loaded
            // with a null expiry.
            if (extDataExpireTime == null) {
                extDataExpireTime = new LinkedHashMap<>();//空值
            }
            List<DecisionSessionVal> result = new ArrayList<>();
            for (DataExtConfBean conf : unLoadConf) {
                Long expireTime = extDataExpireTime.get(conf.getVarsCode());
                long beginTime = System.currentTimeMillis();
                // Each source gets its own loader with its expiry, the engine result and the
                // session; paramsList is read from that same loader further down.
                LoadThreeData data = new LoadThreeData(expireTime, engineResult, decisionSession, conf, threeIndexFactory);
                ThreeCollections threeCollections = data.loadData();
                long endTime = System.currentTimeMillis();
                log.info("会话交互,手机号码:{},sessionId:{},数据源:{},耗时:{}ms,变量中心调用第三方数据源结束...",decisionSession.getMobile(), decisionSession.getSessionId(),conf.getVarsName(), System.currentTimeMillis() - beginTime);
                // A null result aborts the whole load and returns null. Collections already saved
                // for earlier sources in this loop stay saved.
                if (threeCollections == null) {
                    return null;//获取第三方数据异常
                }
                List<ThreeKV> threeKVS = threeCollections.getKvs();
                // A source that answers with no key-values throws with its vendor code and URL;
                // handle catches this and marks the session as ERROR.
                if (threeKVS == null || threeKVS.size() < 1) {
                    log.warn("[数据获取]未获取到厂商{}接口{}的数据", conf.getCompCode(), conf.getDataUrl());
                    throw new GalletoCheckException("获取厂商" + conf.getCompCode() + "接口" + conf.getDataUrl() + "数据异常", EnumDataCenterErrCode.DATA_THREE_ERROR.getCode(), this.getClass());
                }
                SupCollections collections = new SupCollections();
                collections.setCompCode(conf.getCompCode());
                collections.setSessionId(decisionSession.getSessionId());
                EnumCollections byCode = EnumCollections.findByCode(conf.getCompCode());
                // The display name comes from EnumDataComp matched on the vendor code, separately
                // from the EnumCollections lookup used to save.
                EnumDataComp comp = EnumDataComp.match(conf.getCompCode());
                collections.setCompName(comp.getRemark());
                collections.setCreateTime(new Date());
                collections.setIdNo(decisionSession.getIdNo());
                collections.setMobileTel(decisionSession.getMobile());
                collections.setApplyId(decisionSession.getApplyId());
                List<CollectionsParm> collectionsParms = data.paramsList();
                collections.setParams(collectionsParms);
                collections.setUrl(conf.getDataUrl());
                collections.setUserName(collections.getUserName());
                List<CollectionsVar> vars = new ArrayList<>();
                // Each pair with a non-blank key goes into this source's vars. Only the first pair
                // for a key across all sources in this call goes into the returned session values.
                for (ThreeKV kv : threeKVS) {
                    if (StringUtil.isBlank(kv.getKey())) {
                        log.warn("第三方数据存在空的key,将忽略{}", GsonUtil.objectToJsonString(kv));
                        continue;
                    }
                    CollectionsVar var = new CollectionsVar();
                    var.setKey(kv.getKey());
                    var.setKeyCn(kv.getKeyCn());
                    var.setVal(kv.getValue());
                    vars.add(var);
                    DecisionSessionVal val = new DecisionSessionVal();
                    val.setKey(kv.getKey());
                    val.setVal(kv.getValue());
                    val.setKeyCn(kv.getKeyCn());
                    //重复变量处理
                    if (isContain(val, result)) {
                        log.info("重复变量{}", GsonUtil.objectToJsonString(val));
                        continue;
                    }
                    result.add(val);
                }
                collections.setVars(vars);
                collections.setFinalDescion(threeCollections.getFinalDescion());
                collections.setTenantId(AppParmUtil.getTenantId());
                collections.setOriginData(threeCollections.getOrginData());
                collections.setOriginData1(threeCollections.getOriginData1());
                collections.setSeqId(threeCollections.getSeqId());
                collections.setStatus(threeCollections.getStatus());
                // Response time in milliseconds, measured around this source's loadData only.
                collections.setRespTime((int) (endTime - beginTime));
                //数据保存
                threeVarWrapperDao.save(collections, byCode);
            }
            return result;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Linear scan comparing keys only, so a second value with the same key is reported as present
     * even when its value differs. The cost grows with the number of values already collected.
     */
    private boolean isContain(DecisionSessionVal val, List<DecisionSessionVal> result) {
        for (DecisionSessionVal sessionVal : result) {
            if (val.getKey().equals(sessionVal.getKey())) {
                return true;
            }
        }
        return false;
    }

}
