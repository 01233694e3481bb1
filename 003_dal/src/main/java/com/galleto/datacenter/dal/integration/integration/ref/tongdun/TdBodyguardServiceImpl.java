/*
 * Calls the bank score service. The merchant code, key and app name are read from the config store
 * on every call and added to the URL query; the business map is posted as the form. The JSON reply
 * is copied into a BankScoreResponse together with the raw text. Any failure, whether in the
 * config lookup, the call or the parsing, is logged and returned as null, so callers must check
 * for null.
 */
package com.galleto.datacenter.dal.integration.integration.ref.tongdun;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galleto.datacenter.dal.integration.integration.common.util.WebUtils;
import com.galleto.datacenter.dal.integration.integration.ref.tongdun.bodyguard.BankScoreResponse;
import com.galleto.datacenter.dal.integration.integration.ref.tongdun.enums.TongdunConstants;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 同盾信贷保镖(银行分): 商户号、商户密钥、应用名随地址提交, 业务参数以表单提交
 */
@Component
public class TdBodyguardServiceImpl implements TdBodyguardService {

    private static final Log log = TenantLog.get(TdBodyguardServiceImpl.class);

    @Value("${tongdun.bodyguard.url}")
    private String bodyguardUrl;

    @Autowired
    private DeployIntegration deployIntegration;

    /**
     * 调用失败时返回null
     */
    @Override
    public BankScoreResponse load(Map<String, Object> param) {
        // One try covers config reads, the call and parsing, so a missing credential is also
        // reported only as a null return.
        try {
            // A LinkedHashMap keeps the credentials in insertion order in the built query string.
            Map<String, Object> query = new LinkedHashMap<String, Object>();
            query.put("partner_code", deployIntegration.getDeployBeanByValName(String.class, TongdunConstants.PARTNER_CODE, true));
            query.put("partner_key", deployIntegration.getDeployBeanByValName(String.class, TongdunConstants.PARTNER_KEY, true));
            query.put("app_name", deployIntegration.getDeployBeanByValName(String.class, TongdunConstants.APP_NAME, true));
            // A base address without '?' gets '?partner_code=...', while one that already has a
            // query gets '&partner_code=...', so existing query parameters are kept.
            String url = bodyguardUrl + (bodyguardUrl.contains("?") ? "&" : "?") + WebUtils.buildQuery(query, "UTF-8");
            String text = WebUtils.doPost(url, param, "UTF-8", 3000, 15000);
            // A reply that is not a JSON object makes the parse or the reads below throw, and the
            // catch turns that into null.
            JSONObject reply = JSON.parseObject(text);
            BankScoreResponse response = new BankScoreResponse();
            // getBoolean returns null when the key is absent, so success may be null rather than
            // false.
            response.setSuccess(reply.getBoolean("success"));
            response.setId(reply.getString("id"));
            response.setReasonCode(reply.getString("reason_code"));
            response.setResultDesc(reply.getJSONObject("result_desc"));
            // The raw reply text is kept as received, alongside the fields taken from it.
            response.setOrginData(text);
            return response;
        } catch (Exception e) {
            log.warn(e, "[同盾信贷保镖]调用异常");
            return null;
        }
    }
}
