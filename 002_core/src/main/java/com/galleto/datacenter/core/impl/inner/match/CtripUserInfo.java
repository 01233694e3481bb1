/*
 * Builds a set of user-portrait and credit variables for one user and appends them to the
 * inherited result list as InnerVar entries. invokeMatch fetches a portrait record from a remote
 * facade keyed by USER_ID and maps its 29 fields onto variables that default to NA. It then calls
 * doAnalyzeVar, which, for TX-type applications only, runs MongoDB aggregations to derive two 0/1
 * flags. preCheck gates the run on USER_ID, TENANT_ID and TELEPHONE in the inherited input map.
 * The channel code used in the MongoDB filter is injected into the container-managed bean;
 * instances built with new copy it from that bean through a static reference published in
 * afterPropertiesSet.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.wandaph.dsp.facade.ctrip.CtripPortaitFacade;
import com.wandaph.dsp.facade.pojo.response.CtripUserDataResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Eager creation makes the container build this bean at startup rather than on first use, so
 * afterPropertiesSet can publish it to the static ctripUserInfo early, for later instances whose
 * init() reads the channel code from it.
 */
@Lazy(false)
@Component
public class CtripUserInfo extends AbstractExecuteMatch implements InitializingBean {

    /**
     * Collection names are resolved from the enum once per instance. collectionName_loan is read
     * by the two credit-record queries and coll_io by the withdrawal-event lookup, all in
     * doAnalyzeVar.
     */
    private final String collectionName_loan = EnumInnerMatchMongnDB.CREDIT_LOAN_DETAIL.getKey();
    private final String coll_io = EnumInnerMatchMongnDB.RISKENGINE_IO_INFO.getKey();
    /**
     * Only the Spring-managed instance receives this by injection; other instances get it through
     * init(). It is compared against the five CHANNLE_LEVEL fields of credit records.
     */
    @Value("${ctrip.channel.code}")
    private String ctripChannel;

    /**
     * Returns false as soon as any of USER_ID, TENANT_ID or TELEPHONE is absent or blank, and true
     * only when all three hold non-blank values. Each value is cast to String before the blank
     * test, so these keys are expected to carry Strings.
     */
    @Override
    public boolean preCheck() {
        if (!input.containsKey("USER_ID")
                || StringUtil.isBlank((String) input.get("USER_ID"))) {
            return false;
        }
        if (!input.containsKey("TENANT_ID")
                || StringUtil.isBlank((String) input.get("TENANT_ID"))) {
            return false;
        }
        if (!this.input.containsKey("TELEPHONE")
                || StringUtil.isBlank((String) this.input.get("TELEPHONE"))) {
            return false;
        }
        return true;
    }

    // ------------------------default constructor------------------------//
    public CtripUserInfo() {
        // For the first instance the container builds, the static reference is still null here, so
        // init() does nothing and the channel code arrives afterwards through @Value injection.
        init();
    }

    /**
     * Builds a standalone instance with a given name. The input map is cleared and refilled from
     * map, so later additions or removals in map do not show up here, though the values themselves
     * are the same objects.
     */
    public CtripUserInfo(String name, Map<String, Object> map) {
        this.setName(name);
        this.input.clear();
        this.input.putAll(map);
        // init() runs last and copies the channel from the Spring bean. If that bean has not yet
        // run afterPropertiesSet, ctripChannel stays null for this instance.
        init();
    }

    // ------------------------init method ------------------------//
    // 非Spring创建的实例从Spring管理的单例中取渠道配置
    private void init() {
        // The static is assigned only in afterPropertiesSet, so this null check covers any
        // instance created before the Spring bean has been initialised.
        if (ctripUserInfo != null) {
            ctripChannel = ctripUserInfo.ctripChannel;
        }
    }

    /**
     * Runs one remote portrait lookup and then the credit-flag analysis. Together they append 29
     * portrait variables followed by 2 credit flags to result, in a fixed order, whether or not
     * the remote call or the MongoDB queries succeed.
     */
    @Override
    @SpendTime
    public void invokeMatch() {

        // 变量初始化 默认值
        String T06_XC_USER_POR_NAME = "NA";
        // NA survives only when no response object is obtained. The defaults are replaced as a
        // whole block when a response exists, never field by field.
        String T06_XC_USER_POR_DOC_TYPE = "NA";
        String T06_XC_USER_POR_CERTIF_NO = "NA";
        String T06_XC_USER_POR_QNE_BIND_PHONE = "NA";
        String T06_XC_USER_POR_COMMON_CARD = "NA";
        String T06_XC_USER_POR_CONSUM_ABILITY = "NA";
        String T06_XC_USER_POR_CONSUM_STABILITY = "NA";
        String T06_XC_USER_POR_DEGREE = "NA";
        String T06_XC_USER_POR_TRAVEL = "NA";
        String T06_XC_USER_POR_AIR_PORT = "NA";
        String T06_XC_USER_POR_SLEEP = "NA";
        String T06_XC_USER_POR_LOGIN_FREQUENCY = "NA";
        String T06_XC_USER_POR_LOGIN_ACC_PRE = "NA";
        String T06_XC_USER_POR_TENDENCY = "NA";
        String T06_XC_USER_POR_HOLIDAY = "NA";
        String T06_XC_USER_POR_SENSITIVITY = "NA";
        String T06_XC_USER_POR_PAY_TENDENCY = "NA";
        String T06_XC_USER_POR_PRICE_SENSI = "NA";
        String T06_XC_USER_POR_VIS_OF_APP = "NA";
        String T06_XC_USER_POR_FLORAL_PRO_SCO = "NA";
        String T06_XC_USER_POR_FLOW_SCORE = "NA";
        String T06_XC_USER_POR_FLOW_COL_SCORE = "NA";
        String T06_XC_USER_POR_BEH_SCORE = "NA";
        String T06_XC_USER_POR_RISK_SCORE = "NA";
        String T06_XC_USER_POR_BEH_RISK_SCO = "NA";
        String T06_XC_USER_POR_MIS_SCORE_MODEL = "NA";
        String T06_XC_USER_POR_QUNAR_USER_RATE = "NA";
        String T06_XC_USER_POR_CONSUM_RATING = "NA";
        String T06_XC_USER_POR_FOR_CRE_SCORE = "NA";

        log.info("携程入参：{}", GsonUtil.objectToJsonString(this.input));
        String userId = (String) input.get("USER_ID");
        CtripPortaitFacade ctripPortaitFacade = TinyServiceProxyUtil.getServiceBean(CtripPortaitFacade.class);
        // The request context comes from AppParmUtil when one is bound; otherwise an empty
        // GalletoRequest is sent, so the facade always receives a non-null request.
        GalletoRequest galletoRequest = AppParmUtil.getGalletoRequest();
        if (galletoRequest == null) {
            galletoRequest = new GalletoRequest();
        }
        CtripUserDataResponse ctripResponse = null;
        // Any exception from the remote call is only logged. This includes a null GalletoResponse,
        // which throws on getReturnObject(). Matching then continues with defaults rather than
        // failing.
        try {
            GalletoResponse<CtripUserDataResponse> galletoResponse = ctripPortaitFacade.queryCtripUserData(galletoRequest, userId);
            ctripResponse = galletoResponse.getReturnObject();
            log.info("携程调用dsp模块[CtripPortaitFacade.queryCtripUserData]接口成功");
        } catch (Exception e) {
            log.error("携程调用dsp模块[CtripPortaitFacade.queryCtripUserData]接口错误", e);
        }
        // Spring's StringUtils.isEmpty(Object) is true for null or the empty string, so for a
        // response object this acts as a null check. Once a response exists, each variable takes
        // its getter's value exactly as returned, including null, with no per-field fallback to
        // NA.
        if (!StringUtils.isEmpty(ctripResponse)) {
            // 携程姓名
            T06_XC_USER_POR_NAME = ctripResponse.getCtripName();
            // 证件类型
            T06_XC_USER_POR_DOC_TYPE = ctripResponse.getCertifiType();
            // 证件号码
            T06_XC_USER_POR_CERTIF_NO = ctripResponse.getRealNameCertifiNum();
            // 实名认证手机
            T06_XC_USER_POR_QNE_BIND_PHONE = ctripResponse.getBindMobile();
            // 常用银行卡
            T06_XC_USER_POR_COMMON_CARD = ctripResponse.getRealNameBandCar();
            // 消费能力分层
            T06_XC_USER_POR_CONSUM_ABILITY = ctripResponse.getExpenseAbility();
            // 消费稳定度分层
            T06_XC_USER_POR_CONSUM_STABILITY = ctripResponse.getExpenseStability();
            // 提款程度分层
            T06_XC_USER_POR_DEGREE = ctripResponse.getOcdLeval();
            // 出行计划影响度
            T06_XC_USER_POR_TRAVEL = ctripResponse.getTravelPlanLeval();
            // 机场类型偏好
            T06_XC_USER_POR_AIR_PORT = ctripResponse.getAirportTypeHabit();
            // 规律休整
            T06_XC_USER_POR_SLEEP = ctripResponse.getRegularRest();
            // 登录频次分层
            T06_XC_USER_POR_LOGIN_FREQUENCY = ctripResponse.getLoginFrequency();
            // 登录时间偏好
            T06_XC_USER_POR_LOGIN_ACC_PRE = ctripResponse.getLoginTimeHabit();
            // Qunar用户优惠倾向
            T06_XC_USER_POR_TENDENCY = ctripResponse.getQunarLevel();
            // H&L消费愿望
            T06_XC_USER_POR_HOLIDAY = ctripResponse.getHolConsumeWish();
            // 营销敏感度
            T06_XC_USER_POR_SENSITIVITY = ctripResponse.getMarketSensi();
            // 分期偏好
            T06_XC_USER_POR_PAY_TENDENCY = ctripResponse.getPayHabit();
            // 价格敏感度
            T06_XC_USER_POR_PRICE_SENSI = ctripResponse.getPriceSensi();
            // APP访问偏好
            T06_XC_USER_POR_VIS_OF_APP = ctripResponse.getAppHabitLevel();
            // 借款人花期评分
            T06_XC_USER_POR_FLORAL_PRO_SCO = ctripResponse.getNqhStageScore();
            // 借款人流动性评分
            T06_XC_USER_POR_FLOW_SCORE = ctripResponse.getNqhActivScore();
            // 借款人流动性催收评分
            T06_XC_USER_POR_FLOW_COL_SCORE = ctripResponse.getNquUrgertScore();
            // 借款行为评分
            T06_XC_USER_POR_BEH_SCORE = ctripResponse.getBehavScore();
            // 借款人风险评分
            T06_XC_USER_POR_RISK_SCORE = ctripResponse.getNquCashed();
            // 借款人风险行为评分
            T06_XC_USER_POR_BEH_RISK_SCO = ctripResponse.getUrgertBehavRiskScore();
            // 失信预测评分模型
            T06_XC_USER_POR_MIS_SCORE_MODEL = ctripResponse.getLostScoreMod();
            // Qunar用户活跃等级
            T06_XC_USER_POR_QUNAR_USER_RATE = ctripResponse.getQunarUserLevel();
            // 消费评级
            T06_XC_USER_POR_CONSUM_RATING = ctripResponse.getConsumedScore();
            // 借款人支付前评分
            T06_XC_USER_POR_FOR_CRE_SCORE = ctripResponse.getNquBeforePayScore();

        }

        // Each InnerVar pairs the key and label from InnerMatchVarKey with the value chosen above.
        // The same three-step pattern repeats for all 29 portrait variables, and each must use the
        // matching enum constant.
        InnerVar uSER_POR_NAME = new InnerVar();
        uSER_POR_NAME.setKey(InnerMatchVarKey.T06_XC_USER_POR_NAME.getKey());
        uSER_POR_NAME.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_NAME.getKeyCn());
        uSER_POR_NAME.setVal(T06_XC_USER_POR_NAME);

        InnerVar uSER_POR_DOC_TYPE = new InnerVar();
        uSER_POR_DOC_TYPE.setKey(InnerMatchVarKey.T06_XC_USER_POR_DOC_TYPE.getKey());
        uSER_POR_DOC_TYPE.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_DOC_TYPE.getKeyCn());
        uSER_POR_DOC_TYPE.setVal(T06_XC_USER_POR_DOC_TYPE);

        InnerVar uSER_POR_CERTIF_NO = new InnerVar();
        uSER_POR_CERTIF_NO.setKey(InnerMatchVarKey.T06_XC_USER_POR_CERTIF_NO.getKey());
        uSER_POR_CERTIF_NO.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_CERTIF_NO.getKeyCn());
        uSER_POR_CERTIF_NO.setVal(T06_XC_USER_POR_CERTIF_NO);

        InnerVar uSER_POR_QNE_BIND_PHONE = new InnerVar();
        uSER_POR_QNE_BIND_PHONE.setKey(InnerMatchVarKey.T06_XC_USER_POR_QNE_BIND_PHONE.getKey());
        uSER_POR_QNE_BIND_PHONE.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_QNE_BIND_PHONE.getKeyCn());
        uSER_POR_QNE_BIND_PHONE.setVal(T06_XC_USER_POR_QNE_BIND_PHONE);

        InnerVar uSER_POR_COMMON_CARD = new InnerVar();
        uSER_POR_COMMON_CARD.setKey(InnerMatchVarKey.T06_XC_USER_POR_COMMON_CARD.getKey());
        uSER_POR_COMMON_CARD.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_COMMON_CARD.getKeyCn());
        uSER_POR_COMMON_CARD.setVal(T06_XC_USER_POR_COMMON_CARD);

        InnerVar uSER_POR_CONSUM_ABILITY = new InnerVar();
        uSER_POR_CONSUM_ABILITY.setKey(InnerMatchVarKey.T06_XC_USER_POR_CONSUM_ABILITY.getKey());
        uSER_POR_CONSUM_ABILITY.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_CONSUM_ABILITY.getKeyCn());
        uSER_POR_CONSUM_ABILITY.setVal(T06_XC_USER_POR_CONSUM_ABILITY);

        InnerVar uSER_POR_CONSUM_STABILITY = new InnerVar();
        uSER_POR_CONSUM_STABILITY.setKey(InnerMatchVarKey.T06_XC_USER_POR_CONSUM_STABILITY.getKey());
        uSER_POR_CONSUM_STABILITY.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_CONSUM_STABILITY.getKeyCn());
        uSER_POR_CONSUM_STABILITY.setVal(T06_XC_USER_POR_CONSUM_STABILITY);

        InnerVar uSER_POR_DEGREE = new InnerVar();
        uSER_POR_DEGREE.setKey(InnerMatchVarKey.T06_XC_USER_POR_DEGREE.getKey());
        uSER_POR_DEGREE.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_DEGREE.getKeyCn());
        uSER_POR_DEGREE.setVal(T06_XC_USER_POR_DEGREE);

        InnerVar uSER_POR_TRAVEL = new InnerVar();
        uSER_POR_TRAVEL.setKey(InnerMatchVarKey.T06_XC_USER_POR_TRAVEL.getKey());
        uSER_POR_TRAVEL.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_TRAVEL.getKeyCn());
        uSER_POR_TRAVEL.setVal(T06_XC_USER_POR_TRAVEL);

        InnerVar uSER_POR_AIR_PORT = new InnerVar();
        uSER_POR_AIR_PORT.setKey(InnerMatchVarKey.T06_XC_USER_POR_AIR_PORT.getKey());
        uSER_POR_AIR_PORT.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_AIR_PORT.getKeyCn());
        uSER_POR_AIR_PORT.setVal(T06_XC_USER_POR_AIR_PORT);

        InnerVar uSER_POR_SLEEP = new InnerVar();
        uSER_POR_SLEEP.setKey(InnerMatchVarKey.T06_XC_USER_POR_SLEEP.getKey());
        uSER_POR_SLEEP.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_SLEEP.getKeyCn());
        uSER_POR_SLEEP.setVal(T06_XC_USER_POR_SLEEP);

        InnerVar uSER_POR_LOGIN_FREQUENCY = new InnerVar();
        uSER_POR_LOGIN_FREQUENCY.setKey(InnerMatchVarKey.T06_XC_USER_POR_LOGIN_FREQUENCY.getKey());
        uSER_POR_LOGIN_FREQUENCY.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_LOGIN_FREQUENCY.getKeyCn());
        uSER_POR_LOGIN_FREQUENCY.setVal(T06_XC_USER_POR_LOGIN_FREQUENCY);

        InnerVar uSER_POR_LOGIN_ACC_PRE = new InnerVar();
        uSER_POR_LOGIN_ACC_PRE.setKey(InnerMatchVarKey.T06_XC_USER_POR_LOGIN_ACC_PRE.getKey());
        uSER_POR_LOGIN_ACC_PRE.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_LOGIN_ACC_PRE.getKeyCn());
        uSER_POR_LOGIN_ACC_PRE.setVal(T06_XC_USER_POR_LOGIN_ACC_PRE);

        InnerVar uSER_POR_TENDENCY = new InnerVar();
        uSER_POR_TENDENCY.setKey(InnerMatchVarKey.T06_XC_USER_POR_TENDENCY.getKey());
        uSER_POR_TENDENCY.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_TENDENCY.getKeyCn());
        uSER_POR_TENDENCY.setVal(T06_XC_USER_POR_TENDENCY);

        InnerVar uSER_POR_HOLIDAY = new InnerVar();
        uSER_POR_HOLIDAY.setKey(InnerMatchVarKey.T06_XC_USER_POR_HOLIDAY.getKey());
        uSER_POR_HOLIDAY.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_HOLIDAY.getKeyCn());
        uSER_POR_HOLIDAY.setVal(T06_XC_USER_POR_HOLIDAY);

        InnerVar uSER_POR_SENSITIVITY = new InnerVar();
        uSER_POR_SENSITIVITY.setKey(InnerMatchVarKey.T06_XC_USER_POR_SENSITIVITY.getKey());
        uSER_POR_SENSITIVITY.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_SENSITIVITY.getKeyCn());
        uSER_POR_SENSITIVITY.setVal(T06_XC_USER_POR_SENSITIVITY);

        InnerVar uSER_POR_PAY_TENDENCY = new InnerVar();
        uSER_POR_PAY_TENDENCY.setKey(InnerMatchVarKey.T06_XC_USER_POR_PAY_TENDENCY.getKey());
        uSER_POR_PAY_TENDENCY.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_PAY_TENDENCY.getKeyCn());
        uSER_POR_PAY_TENDENCY.setVal(T06_XC_USER_POR_PAY_TENDENCY);

        InnerVar uSER_POR_PRICE_SENSI = new InnerVar();
        uSER_POR_PRICE_SENSI.setKey(InnerMatchVarKey.T06_XC_USER_POR_PRICE_SENSI.getKey());
        uSER_POR_PRICE_SENSI.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_PRICE_SENSI.getKeyCn());
        uSER_POR_PRICE_SENSI.setVal(T06_XC_USER_POR_PRICE_SENSI);

        InnerVar uSER_POR_VIS_OF_APP = new InnerVar();
        uSER_POR_VIS_OF_APP.setKey(InnerMatchVarKey.T06_XC_USER_POR_VIS_OF_APP.getKey());
        uSER_POR_VIS_OF_APP.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_VIS_OF_APP.getKeyCn());
        uSER_POR_VIS_OF_APP.setVal(T06_XC_USER_POR_VIS_OF_APP);

        InnerVar uSER_POR_FLORAL_PRO_SCO = new InnerVar();
        uSER_POR_FLORAL_PRO_SCO.setKey(InnerMatchVarKey.T06_XC_USER_POR_FLORAL_PRO_SCO.getKey());
        uSER_POR_FLORAL_PRO_SCO.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_FLORAL_PRO_SCO.getKeyCn());
        uSER_POR_FLORAL_PRO_SCO.setVal(T06_XC_USER_POR_FLORAL_PRO_SCO);

        InnerVar uSER_POR_FLOW_SCORE = new InnerVar();
        uSER_POR_FLOW_SCORE.setKey(InnerMatchVarKey.T06_XC_USER_POR_FLOW_SCORE.getKey());
        uSER_POR_FLOW_SCORE.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_FLOW_SCORE.getKeyCn());
        uSER_POR_FLOW_SCORE.setVal(T06_XC_USER_POR_FLOW_SCORE);

        InnerVar uSER_POR_FLOW_COL_SCORE = new InnerVar();
        uSER_POR_FLOW_COL_SCORE.setKey(InnerMatchVarKey.T06_XC_USER_POR_FLOW_COL_SCORE.getKey());
        uSER_POR_FLOW_COL_SCORE.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_FLOW_COL_SCORE.getKeyCn());
        uSER_POR_FLOW_COL_SCORE.setVal(T06_XC_USER_POR_FLOW_COL_SCORE);

        InnerVar uSER_POR_BEH_SCORE = new InnerVar();
        uSER_POR_BEH_SCORE.setKey(InnerMatchVarKey.T06_XC_USER_POR_BEH_SCORE.getKey());
        uSER_POR_BEH_SCORE.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_BEH_SCORE.getKeyCn());
        uSER_POR_BEH_SCORE.setVal(T06_XC_USER_POR_BEH_SCORE);

        InnerVar uSER_POR_RISK_SCORE = new InnerVar();
        uSER_POR_RISK_SCORE.setKey(InnerMatchVarKey.T06_XC_USER_POR_RISK_SCORE.getKey());
        uSER_POR_RISK_SCORE.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_RISK_SCORE.getKeyCn());
        uSER_POR_RISK_SCORE.setVal(T06_XC_USER_POR_RISK_SCORE);

        InnerVar uSER_POR_BEH_RISK_SCO = new InnerVar();
        uSER_POR_BEH_RISK_SCO.setKey(InnerMatchVarKey.T06_XC_USER_POR_BEH_RISK_SCO.getKey());
        uSER_POR_BEH_RISK_SCO.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_BEH_RISK_SCO.getKeyCn());
        uSER_POR_BEH_RISK_SCO.setVal(T06_XC_USER_POR_BEH_RISK_SCO);

        InnerVar uSER_POR_MIS_SCORE_MODEL = new InnerVar();
        uSER_POR_MIS_SCORE_MODEL.setKey(InnerMatchVarKey.T06_XC_USER_POR_MIS_SCORE_MODEL.getKey());
        uSER_POR_MIS_SCORE_MODEL.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_MIS_SCORE_MODEL.getKeyCn());
        uSER_POR_MIS_SCORE_MODEL.setVal(T06_XC_USER_POR_MIS_SCORE_MODEL);

        InnerVar uSER_POR_QUNAR_USER_RATE = new InnerVar();
        uSER_POR_QUNAR_USER_RATE.setKey(InnerMatchVarKey.T06_XC_USER_POR_QUNAR_USER_RATE.getKey());
        uSER_POR_QUNAR_USER_RATE.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_QUNAR_USER_RATE.getKeyCn());
        uSER_POR_QUNAR_USER_RATE.setVal(T06_XC_USER_POR_QUNAR_USER_RATE);

        InnerVar uSER_POR_CONSUM_RATING = new InnerVar();
        uSER_POR_CONSUM_RATING.setKey(InnerMatchVarKey.T06_XC_USER_POR_CONSUM_RATING.getKey());
        uSER_POR_CONSUM_RATING.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_CONSUM_RATING.getKeyCn());
        uSER_POR_CONSUM_RATING.setVal(T06_XC_USER_POR_CONSUM_RATING);

        InnerVar uSER_POR_FOR_CRE_SCORE = new InnerVar();
        uSER_POR_FOR_CRE_SCORE.setKey(InnerMatchVarKey.T06_XC_USER_POR_FOR_CRE_SCORE.getKey());
        uSER_POR_FOR_CRE_SCORE.setKeyCn(InnerMatchVarKey.T06_XC_USER_POR_FOR_CRE_SCORE.getKeyCn());
        uSER_POR_FOR_CRE_SCORE.setVal(T06_XC_USER_POR_FOR_CRE_SCORE);

        // Insertion order here fixes the order of the portrait variables in result; the two credit
        // flags added by doAnalyzeVar always come after these.
        result.add(uSER_POR_NAME);
        result.add(uSER_POR_DOC_TYPE);
        result.add(uSER_POR_CERTIF_NO);
        result.add(uSER_POR_QNE_BIND_PHONE);
        result.add(uSER_POR_COMMON_CARD);
        result.add(uSER_POR_CONSUM_ABILITY);
        result.add(uSER_POR_CONSUM_STABILITY);
        result.add(uSER_POR_DEGREE);
        result.add(uSER_POR_TRAVEL);
        result.add(uSER_POR_AIR_PORT);
        result.add(uSER_POR_SLEEP);
        result.add(uSER_POR_LOGIN_FREQUENCY);
        result.add(uSER_POR_LOGIN_ACC_PRE);
        result.add(uSER_POR_TENDENCY);
        result.add(uSER_POR_HOLIDAY);
        result.add(uSER_POR_SENSITIVITY);
        result.add(uSER_POR_PAY_TENDENCY);
        result.add(uSER_POR_PRICE_SENSI);
        result.add(uSER_POR_VIS_OF_APP);
        result.add(uSER_POR_FLORAL_PRO_SCO);
        result.add(uSER_POR_FLOW_SCORE);
        result.add(uSER_POR_FLOW_COL_SCORE);
        result.add(uSER_POR_BEH_SCORE);
        result.add(uSER_POR_RISK_SCORE);
        result.add(uSER_POR_BEH_RISK_SCO);
        result.add(uSER_POR_MIS_SCORE_MODEL);
        result.add(uSER_POR_QUNAR_USER_RATE);
        result.add(uSER_POR_CONSUM_RATING);
        result.add(uSER_POR_FOR_CRE_SCORE);

        // doAnalyzeVar runs even after a failed remote call, since it depends only on userId, the
        // input map and MongoDB.
        doAnalyzeVar(userId);
    }


    /**
     * 处理信用变量
     * T07_XC_IS_TX 是否为携程通协借款人
     * T07_XC_IS_SUCC_TX 是否成功通协提现次订单
     *
     * @param userId 用户ID
     */
    @SpendTime
    protected void doAnalyzeVar(String userId) {
        // Both flags start at the CHAR type's default value and keep it for any application type
        // other than TX. Only the TX path can replace them with the strings 0 or 1.
        Object T07_XC_IS_TX = EnumIcdmDataType.CHAR.getDefaultVal();
        Object T07_XC_IS_SUCC_TX = EnumIcdmDataType.CHAR.getDefaultVal();

        // Calling equals on the literal makes a missing APPLY_LOAN_TYPE compare as false instead
        // of throwing.
        if("TX".equals(input.get("APPLY_LOAN_TYPE"))){
            try {
                long startTime = System.currentTimeMillis();
                // Step one matches withdrawal events for this user in the IO collection. Only
                // whether at least one exists matters: the cursor is tested once and no document
                // from it is read.
                List<Document> pipeline = Collections.singletonList(new Document("$match",
                        new Document("USER_ID", userId).append("EVENT_TYPE", EnumCreditEventType.GETCASH.getCode())));

                // 查询用户是否已有提现事件记录
                MongoCollection<Document> collIo = MongoUtil.getInstance().getCollection(dbName, coll_io);
                MongoCursor<Document> cursor = collIo.aggregate(pipeline).iterator();

                // With no withdrawal event, both flags become 0 and the credit collection is never
                // queried. When an event exists, the credit records decide both flags.
                if (cursor.hasNext()) {
                    log.info("非首次提现");
                    // The credit-record filter built next needs APPLY_STATUS to be present and
                    // ctripChannel to equal any one of CHANNLE_LEVEL1 to CHANNLE_LEVEL5. With a
                    // null ctripChannel, MongoDB equality on null would instead match records
                    // whose level field is null or absent.
                    MongoCollection<Document> collLoan = MongoUtil.getInstance().getCollection(dbName, collectionName_loan);
                    // 查询用户信用记录判断用户是否通过携程进件
                    Document condit = new Document("USER_ID", userId).append("APPLY_STATUS", new Document("$exists", true))
                            .append("$or", Arrays.asList(new Document("CHANNLE_LEVEL1", ctripChannel), new Document("CHANNLE_LEVEL2", ctripChannel),
                                    new Document("CHANNLE_LEVEL3", ctripChannel), new Document("CHANNLE_LEVEL4", ctripChannel),
                                    new Document("CHANNLE_LEVEL5", ctripChannel)));
                    //按提交时间降序排列
                    Document sort = new Document("$sort", new Document("SUBMIT_TIME", -1));
                    // Sorting by SUBMIT_TIME descending with limit 1 keeps at most the newest
                    // matching record. That record is used only to test existence and for the log
                    // line below.
                    Document limit = new Document("$limit", 1);
                    // pipeline is reassigned to the credit-record query, replacing the list built
                    // for the event lookup.
                    pipeline = Arrays.asList(new Document("$match", condit), sort, limit);
                    cursor = collLoan.aggregate(pipeline).iterator();
                    if (cursor.hasNext()) {
                        // This flag is set before the third query runs. If that query throws, the
                        // catch leaves T07_XC_IS_TX at 1 while T07_XC_IS_SUCC_TX keeps its
                        // default.
                        T07_XC_IS_TX = "1";
                        Document doc = cursor.next();
                        log.info("存在去哪儿 提现记录:{}", GsonUtil.objectToJsonString(doc));
                        // Document.append replaces the existing APPLY_STATUS entry, so the $exists
                        // test becomes an equality on 09 while the user and channel conditions
                        // stay. The same sort and limit stages are reused.
                        condit = condit.append("APPLY_STATUS", "09");
                        pipeline = Arrays.asList(new Document("$match", condit), sort, limit);
                        cursor = collLoan.aggregate(pipeline).iterator();
                        // For a user with a withdrawal event and two channel-matched records in
                        // status 03 and 09, the result is 1 and 1. With only the 03 record it is 1
                        // and 0.
                        if (cursor.hasNext()) {

                            T07_XC_IS_SUCC_TX = "1";
                        } else {
                            T07_XC_IS_SUCC_TX = "0";
                        }
                    } else {
                        // A withdrawal event with no channel-matched credit record counts as
                        // neither a channel borrower nor a successful withdrawal.
                        T07_XC_IS_TX = "0";
                        T07_XC_IS_SUCC_TX = "0";
                    }
                } else {
                    T07_XC_IS_TX = "0";
                    T07_XC_IS_SUCC_TX = "0";
                }

                // Elapsed time is logged only when every query completes; an exception skips this
                // line.
                log.info("invokeMatch Mongodb [" + this.getName() + "]-->,CtripUserInfo耗时:{}", System.currentTimeMillis() - startTime);
            } catch (Exception e) {
                e.printStackTrace();
                log.error("mongodb执行出现异常:[{}]", e.getMessage());
            }
        }

        // Both flag variables are appended on every call, TX or not, after the 29 portrait
        // variables added by invokeMatch.
        InnerVar XC_IS_TX = new InnerVar();
        XC_IS_TX.setKey(InnerMatchVarKey.T07_XC_IS_TX.getKey());
        XC_IS_TX.setKeyCn(InnerMatchVarKey.T07_XC_IS_TX.getKeyCn());
        XC_IS_TX.setVal(T07_XC_IS_TX);

        InnerVar XC_IS_SUCC_TX = new InnerVar();
        XC_IS_SUCC_TX.setKey(InnerMatchVarKey.T07_XC_IS_SUCC_TX.getKey());
        XC_IS_SUCC_TX.setKeyCn(InnerMatchVarKey.T07_XC_IS_SUCC_TX.getKeyCn());
        XC_IS_SUCC_TX.setVal(T07_XC_IS_SUCC_TX);
        result.add(XC_IS_TX);
        result.add(XC_IS_SUCC_TX);
    }

    /**
     * No post-processing is done here; all output is already in result when invokeMatch returns.
     */
    @Override
    public void postProcess() {

    }

    /**
     * Assigned only in afterPropertiesSet, which Spring calls on the instance it manages. init()
     * reads ctripChannel from whatever instance this holds.
     */
    private static CtripUserInfo ctripUserInfo ;
    @Override
    public void afterPropertiesSet() throws Exception {
        // Spring calls this after @Value injection, so the published instance already carries its
        // channel code for instances created after this point.
        ctripUserInfo = this;

    }
}
