/*
 * Asks the whitelist service configured as wo.url whether one mobile number is listed. It builds a
 * JSON request from a req.Head with a new session id and a req.Body with the mobile, placed under
 * the keys "head" and "body" in that order. It posts the request and parses the reply into a
 * WoResBean that also keeps the raw text. Every failure is logged and returned as null, so callers
 * must check for null before reading head or body.
 */
package com.galleto.datacenter.dal.integration.integration.ref.wo;

import com.galleto.datacenter.dal.integration.integration.common.WebClient;
import com.galleto.datacenter.dal.integration.integration.ref.wo.bean.WoResBean;
import com.galleto.datacenter.dal.integration.integration.ref.wo.bean.req.Body;
import com.galleto.datacenter.dal.integration.integration.ref.wo.bean.req.Head;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 联通白名单: 报文头(流水号)与报文体(手机号)以JSON提交到 wo.url
 */
@Component
public class WoList {

    private static final Log log = TenantLog.get(WoList.class);

    @Value("${wo.url}")
    private String url;

    /**
     * 查询手机号是否在白名单; 调用失败时返回null
     */
    public WoResBean queryWhitelist(String mobile) {
        Head head = new Head();
        // A new UUID per call, so each request carries its own session id.
        head.setSessionId(UUIDUtil.getUUID());
        Body body = new Body();
        body.setMobile(mobile);
        // LinkedHashMap keeps "head" ahead of "body" in the JSON text.
        Map<String, Object> request = new LinkedHashMap<String, Object>();
        request.put("head", head);
        request.put("body", body);
        List<WebClient.WebHeader> headers = new ArrayList<WebClient.WebHeader>();
        headers.add(new WebClient.WebHeader("Content-Type", "application/json"));
        try {
            // The two numbers are the timeouts handed to doPost. A timeout or connection error
            // throws and ends in the catch below.
            String text = WebClient.newInstance(url).build(headers).doPost(GsonUtil.objectToJsonString(request), 3000, 10000);
            WoResBean res = GsonUtil.jsonStringToObject(text, WoResBean.class);
            // Parsing can yield null, for example for an empty reply, so originData is set only on
            // a real object.
            if (res != null) {
                res.setOriginData(text);
            }
            return res;
        } catch (Exception e) {
            log.warn(e, "[联通白名单]调用异常");
            return null;
        }
    }
}
