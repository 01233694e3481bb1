/*
 * Wraps the remote risk-service client library. quryeService runs a risk evaluation for an event,
 * and the two queryInfo overloads fetch rule detail for a sequence id. Each call first picks an
 * Environment from isproduct and url, then gets a client for partnerCode in that environment, and
 * then records any non-null response as a serial entry through ExtSerialHandler, tagged
 * TONGDUN_CREDIT. The constructors copy the credentials and endpoint from a TongdunBaseParm.
 */
package com.galleto.datacenter.dal.integration.integration.ref.tongdun;

import cn.fraudmetrix.riskservice.RuleDetailResult;
import cn.fraudmetrix.riskservice.object.Environment;
import cn.fraudmetrix.riskservice.object.RiskResult;

import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.dal.integration.integration.common.ExtSerialHandler;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;

import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TongdunClientImpl implements TongdunClient {

    private final Logger      logger              = LoggerFactory
                                                         .getLogger(TongdunClientImpl.class);

    public static String      GET_METHOD          = "GET";
    public static String      POST_METHOD         = "POST";

    /**
     * Key for rule-detail lookups that have no ruleId; secretKey is the key for the other calls.
     */
    protected String          partnerKey;

    /**
     * 同盾合作商户号
     */
    protected String          partnerCode;

    /**
     * 应用名称，用于区分您在同盾的接入方应用
     */
    protected String          appName;

    /**
     * 密钥
     */
    protected String          secretKey;

    protected String          method;

    /** 调用地址 */
    protected String          url;

    /**
     * When true, calls go to PRODUCT whatever url holds. When false, a non-blank url selects
     * CUSTOM, and otherwise SANDBOX is used.
     */
    private boolean           isproduct           = false;

    public TongdunClientImpl() {
        super();
    }

    /**
     * Only this constructor copies serviceUrl and isProduct. method is stored even when instance
     * is null.
     */
    public TongdunClientImpl(TongdunBaseParm instance, String urlSubfix, String method) {
        super();
        if (instance != null) {
            this.partnerKey = instance.getPartnerKey();
            this.partnerCode = instance.getPartnerCode();
            this.url = instance.getServiceUrl();
            this.appName = instance.getAppName();
            this.secretKey = instance.getSecretKey();
            this.isproduct = instance.getIsProduct();
        }
        this.method = method;
    }

    /**
     * Leaves url null and isproduct false, so calls through an instance built this way resolve to
     * SANDBOX.
     */
    public TongdunClientImpl(TongdunBaseParm instance) {
        super();
        if (instance != null) {
            this.partnerKey = instance.getPartnerKey();
            this.partnerCode = instance.getPartnerCode();
            this.appName = instance.getAppName();
            this.secretKey = instance.getSecretKey();
        }
    }

    /**
     * Any exception from JSON conversion or the handler is logged at warn and swallowed, so
     * recording a serial never fails the query that produced it.
     */
    private void addSerial(String url, String sqid, Object result, Boolean isSuccess) {
        try {
            ExtSerialHandler.getInstance().addSerial(EnumDataComp.TONGDUN_CREDIT, url, sqid,
                new Date(),GsonUtil.objectToJsonString(result), isSuccess);
        } catch (Exception e) {
            logger.warn("添加流水", e);
        }
    }

    /**
     * Environment choice, e.g. isproduct=false and url "base" gives CUSTOM, with api URL
     * "base/riskService/v1.1" if CUSTOM had none yet.
     */
    @Override
    public RiskResult quryeService(String eventId, Map<String, String> appParams) {
        Environment env = Environment.SANDBOX;
        if (isproduct) {
            env = Environment.PRODUCT;
        } else if (StringUtil.isNotBlank(url)) {
            env = getCUSTOM();
        }
        // A client is fetched through getInstance on every call, using partnerCode, the chosen
        // environment and UTF-8.
        TdRiskServiceClient instance = TdRiskServiceClient.getInstance(partnerCode, env, "UTF-8");
        logger.info("同盾{}入参{}", eventId,appParams);
        RiskResult execute = instance.execute(secretKey, eventId, appParams);
        // A null result is returned as-is and not recorded. Otherwise the serial is keyed by the
        // response's seq_id and success flag.
        if (execute != null) {
            addSerial(env.getApiUrl(), execute.getSeq_id(), execute,
                execute.isSuccess());
        }
        logger.debug("同盾响应报文info:"+GsonUtil.objectToJsonString(execute));
        return execute;
    }

    /**
     * Passes an empty ruleId, which the blank check in the three-argument overload routes to the
     * partnerKey lookup by sequence id alone.
     */
    @Override
    public RuleDetailResult queryInfo(String sequenceId, TongdunBaseParm param) {
        return this.queryInfo(sequenceId, "", param);
    }

    /**
     * Derives the api and rule-detail URLs from url. Each is set on Environment.CUSTOM only when
     * its getter returned null or threw; a getter failure is logged at warn. URLs already present
     * on CUSTOM are kept.
     */
    private Environment getCUSTOM() {
        String apiUrl = url + "/riskService/v1.1";
        String ruleDetailUrl = url + "/risk/rule.detail/v3.2";

        Environment env = Environment.CUSTOM;
        String apiurl=null;
        try {
            apiurl = env.getApiUrl();
        } catch (Exception e) {
            logger.warn(e.getMessage());
        }
        if (apiurl == null) {
            env.withApiUrl(apiUrl);
        }
        String ruleDetailUrl1=null;
        try {
            ruleDetailUrl1 = env.getRuleDetailUrl();
        } catch (Exception e) {
            logger.warn(e.getMessage());
        }
        if (ruleDetailUrl1 == null) {
            env.setRuleDetailUrl(ruleDetailUrl);
        }
        return env;
    }

    @Override
    public RuleDetailResult queryInfo(String sequenceId, String ruleId, TongdunBaseParm param) {
        Environment env = Environment.SANDBOX;
        if (isproduct) {
            env = Environment.PRODUCT;
        } else if (StringUtil.isNotBlank(url)) {
            env = getCUSTOM();
        }
        logger.debug("同盾info查询入参sequenceId:{},ruleId:{}", sequenceId, ruleId);
        logger.debug("同盾info", sequenceId, ruleId);
        TdRuleDetailClient client = TdRuleDetailClient.getInstance(partnerCode, env);
        RuleDetailResult result = new RuleDetailResult();
        // A non-blank ruleId queries that rule with secretKey. A blank or null ruleId queries by
        // sequenceId with partnerKey.
        if (StringUtil.isNotBlank(ruleId)) {
            result = client.execute(secretKey, sequenceId, ruleId);
        } else {
            result = client.execute(partnerKey, sequenceId);
        }
        // The serial is keyed by the caller's sequenceId and the environment's api URL, not by
        // values from the response.
        if (result != null) {
            addSerial(env.getApiUrl(), sequenceId, result,
                result.getSuccess());
        }
        return result;
    }

}
