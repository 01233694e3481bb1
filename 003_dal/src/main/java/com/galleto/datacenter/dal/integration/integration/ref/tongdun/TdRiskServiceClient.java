/*
 * Posts a risk decision request as a form made of the partner code, secret key, event id and the
 * caller's parameters. The JSON reply is mapped onto RiskResult by field name. Each instance fixes
 * one partner code, environment and charset; the environment supplies the API address. Failures
 * are logged and never thrown. They come back as a new RiskResult.
 */
package com.galleto.datacenter.dal.integration.integration.ref.tongdun;

import cn.fraudmetrix.riskservice.object.Environment;
import cn.fraudmetrix.riskservice.object.RiskResult;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.dal.integration.integration.common.util.WebUtils;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 同盾风险决策接口: 以表单提交商户号、密钥、事件ID及业务参数, 应答按字段名映射为 RiskResult
 */
public class TdRiskServiceClient {

    private static final Log log = TenantLog.get(TdRiskServiceClient.class);

    private final String partnerCode;

    private final Environment env;

    private final String charset;

    /**
     * Private constructor; getInstance returns a new client on every call, and nothing is cached.
     */
    private TdRiskServiceClient(String partnerCode, Environment env, String charset) {
        this.partnerCode = partnerCode;
        this.env = env;
        this.charset = charset;
    }

    public static TdRiskServiceClient getInstance(String partnerCode, Environment env, String charset) {
        return new TdRiskServiceClient(partnerCode, env, charset);
    }

    /**
     * 调用失败时返回未成功的结果(success=false), 不抛出异常
     */
    public RiskResult execute(String secretKey, String eventId, Map<String, String> params) {
        // The fixed keys go in first; putAll then overwrites any with the same name, so a caller
        // parameter named partner_code, secret_key or event_id replaces the fixed value.
        Map<String, Object> form = new LinkedHashMap<String, Object>();
        form.put("partner_code", partnerCode);
        form.put("secret_key", secretKey);
        form.put("event_id", eventId);
        // A null parameter map sends only the three fixed fields.
        if (params != null) {
            form.putAll(params);
        }
        try {
            String text = WebUtils.doPost(env.getApiUrl(), form, charset, 3000, 15000);
            RiskResult result = JSON.parseObject(text, RiskResult.class);
            // A null parse result, for example from an empty reply, becomes an empty RiskResult,
            // so callers never receive null.
            return result == null ? new RiskResult() : result;
        } catch (Exception e) {
            log.warn(e, "[同盾]风险决策调用{}异常", env.getApiUrl());
            return new RiskResult();
        }
    }
}
