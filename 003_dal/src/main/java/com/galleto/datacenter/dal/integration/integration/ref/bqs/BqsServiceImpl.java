/*
 * Calls the BQS endpoint chosen by productType and turns the JSON answer into a typed response
 * carrying a status code. The operator product uses the operator URL, verify key, app id and
 * BqsOperatorRes; every other product type uses the default settings and BqsRes. The status is
 * SUCCESS only for result code BQS000 or CCOM1000 (case ignored), NODATA for any other parsed
 * answer, and FAIL when the call or the parsing throws.
 */
package com.galleto.datacenter.dal.integration.integration.ref.bqs;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.common.WebClient;
import com.galleto.datacenter.dal.integration.integration.ref.bqs.bean.res.BqsOperatorRes;
import com.galleto.datacenter.dal.integration.integration.ref.bqs.bean.res.BqsRes;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * BQS 服务: 按产品(反欺诈分 bqsScore / 运营商 bqsOperator)取配置中心的地址、用户号、校验码,
 * 以JSON提交客户要素, 返回 BqsRes 或 BqsOperatorRes
 */
@Component
public class BqsServiceImpl implements BqsService {

    private static final Log log = TenantLog.get(BqsServiceImpl.class);

    @Override
    public BqsResponse execute(String productType, Map<String, Object> params) {
        // Settings come from a fresh BqsConf on each call; partnerId is a static field of BqsConf,
        // shared by both products.
        BqsConf conf = new BqsConf();
        boolean operator = BqsConf.P_BQS_OPERATOR.equals(productType);
        Class<? extends BqsResponse> resClass = operator ? BqsOperatorRes.class : BqsRes.class;
        // LinkedHashMap keeps the request fields in insertion order in the serialized JSON.
        Map<String, Object> request = new LinkedHashMap<String, Object>();
        request.put("partnerId", BqsConf.partnerId);
        request.put("verifyKey", operator ? conf.getVerifyKeyForOperator() : conf.getVerifyKey());
        request.put("appId", operator ? conf.getAppIdForOperator() : conf.getAppId());
        request.put("productId", productType);
        request.put("productDetailParam", params);
        String url = operator ? conf.getInvokeUrlForOperator() : conf.getInvokeUrl();
        try {
            String json = WebClient.newInstance(url)
                    .build(Collections.singletonList(new WebClient.WebHeader("Content-Type", "application/json;charset=UTF-8")))
                    .doPost(JSON.toJSONString(request), 3000, 15000);
            log.info("[白骑士]产品{}返回:{}", productType, json);
            BqsResponse response = JSON.parseObject(json, resClass);
            // The raw JSON is stored on the response alongside the parsed fields.
            response.setOrginData(json);
            // 只有 BQS000/CCOM1000 记为200: 其余结果码(无数据、拒绝、错误)不会被缓存当作有效结果
            String resultCode = operator ? ((BqsOperatorRes) response).getResultCode() : ((BqsRes) response).getResultCode();
            boolean success = "BQS000".equalsIgnoreCase(resultCode) || "CCOM1000".equalsIgnoreCase(resultCode);
            response.setStatus((success ? ExtDataStatus.SUCCESS : ExtDataStatus.NODATA).getCode());
            return response;
        } catch (Exception e) {
            // 调用失败记为400, 不会被缓存当作有效结果
            log.warn(e, "[白骑士]产品{}调用异常", productType);
            // The empty response has the product's own class, so callers can still cast it to the
            // type they expect.
            BqsResponse response = operator ? new BqsOperatorRes() : new BqsRes();
            response.setStatus(ExtDataStatus.FAIL.getCode());
            return response;
        }
    }
}
