/*
 * Posts the given parameters as a form to the anti-fraud address and maps the JSON reply onto
 * AntiFraudResponse using Gson. Each outcome sets a request status: a parsed reply gives SUCCESS,
 * a null parse gives ERROR, an IOException gives FAIL and any other exception gives ERROR. The raw
 * text is attached only when the call returned text.
 */
package com.galleto.datacenter.dal.integration.integration.ref.txantifraud;

import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.common.util.WebUtils;
import com.galleto.datacenter.dal.integration.integration.ref.txantifraud.bean.AntiFraudResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 腾讯反欺诈接口: 参数以表单提交, 应答映射为 AntiFraudResponse; 从不返回null
 */
@Component
public class TXAntiFraudServiceImpl implements TXAntiFraudService {

    private static final Log log = TenantLog.get(TXAntiFraudServiceImpl.class);

    @Value("${txantifraud.url}")
    private String url;

    @Override
    public AntiFraudResponse getAntiFraudInfo(Map<String, String> params) {
        AntiFraudResponse response = null;
        try {
            // Copying into a new map turns the String map into the Object map the call takes; a
            // null params map throws a NullPointerException here, and the general catch reports it
            // as ERROR.
            String text = WebUtils.doPost(url, new LinkedHashMap<String, Object>(params), "UTF-8", 3000, 10000);
            response = GsonUtil.jsonStringToObject(text, AntiFraudResponse.class);
            // A null parse result, for example from an empty reply, still produces a response
            // object, marked ERROR.
            if (response == null) {
                response = new AntiFraudResponse();
                response.setReqStatus(ExtDataStatus.ERROR.getCode());
            } else {
                response.setReqStatus(ExtDataStatus.SUCCESS.getCode());
            }
            // Runs for both parse outcomes, so an ERROR response from a null parse still carries
            // the raw text for inspection.
            response.setOrginData(text);
        } catch (IOException e) {
            log.warn(e, "[腾讯反欺诈]调用异常");
            response = new AntiFraudResponse();
            response.setReqStatus(ExtDataStatus.FAIL.getCode());
        } catch (Exception e) {
            log.warn(e, "[腾讯反欺诈]应答解析异常");
            response = new AntiFraudResponse();
            response.setReqStatus(ExtDataStatus.ERROR.getCode());
        }
        return response;
    }
}
