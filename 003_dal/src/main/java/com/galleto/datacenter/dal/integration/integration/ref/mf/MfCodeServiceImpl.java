/*
 * Sends a signed XML score request over HTTP POST and turns the XML reply into an MfCodeResponse
 * with a normalised status. queryScore builds the parameter map, and getXMLStr adds merchant
 * settings, a transaction id, a timestamp and a signature. parseResponse converts the reply to
 * JSON, binds it and maps the return code to an ExtDataStatus. Every failure path still returns a
 * response object carrying a status code.
 */
package com.galleto.datacenter.dal.integration.integration.ref.mf;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.common.util.HttpClientUtil;
import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.ref.mf.bean.MfCodeResponse;
import com.galleto.datacenter.dal.integration.integration.ref.mf.util.MD5Utils;
import com.galleto.datacenter.dal.integration.integration.ref.mf.util.XmlUtils;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
@Lazy(false)
public class MfCodeServiceImpl implements MfCodeService {
    private static final Log log = TenantLog.get(MfCodeServiceImpl.class);

    /**
     * Used for the request datetime field and as the prefix of generated transaction ids.
     */
    private static final String DATE_TIME_FORMAT = "yyyyMMddHHmmss";
    private static final String SEARCH_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * The endpoint, merchant id, function code and license come from the mf.* configuration
     * properties.
     */
    @Value("${mf.url}")
    private String url;
    @Value("${mf.merid}")
    private String merId;
    @Value("${mf.funcode}")
    private String funCode;
    @Value("${mf.license}")
    private String license;

    @Override
    public MfCodeResponse queryScore(String mobile, String name, String idNo) {
        // These keys, plus those added in getXMLStr, become the entries of the request element.
        Map<String, String> param = new HashMap<>();
        param.put("mobileid", mobile);
        param.put("name", name);
        param.put("identityNo", idNo);
        MfCodeResponse response;
        try {
            String reqXml = getXMLStr(param);
            // 日志中屏蔽license
            log.info("[MfService墨霏]发送报文为:{}", StringUtils.replace(reqXml, license, "******"));
            String result = HttpClientUtil.sendByPost(url, reqXml);
            log.info("[MfService墨霏]返回报文为:{}", result);
            response = parseResponse(result);
        } catch (Exception e) {
            // Any exception, whether from building, sending or parsing, yields a FAIL response
            // with no origin data. The handler treats FAIL as needing a retry and as stale cache.
            log.error("[MfService墨霏]请求异常,状态400重试请求,error:{}", e);
            response = new MfCodeResponse();
            response.setReqStatus(ExtDataStatus.FAIL.getCode());
        }
        return response;
    }

    private String getXMLStr(Map map) {
        // This mutates the caller's map. Sign is added last so that it is not part of its own
        // input.
        map.put("merid", merId);
        map.put("funcode", funCode);
        map.put("license", license);
        map.put("transid", getNumberForPK());
        map.put("datetime", DateFormatUtils.format(new Date(), DATE_TIME_FORMAT));
        // The sign must be computed after transid and datetime are set, because it covers them.
        String sign = getSign(map);
        map.put("sign", sign);
        return XmlUtils.mapToXml(map, "request");
    }

    public String getSign(Map<String, String> map) {
        // The signature string is label plus value in a fixed order. For example, funcode "F",
        // datetime "D", merid "M" and transid "T" hash "funcodeFdatetimeDmeridMtransidT". License
        // and person fields are not signed.
        return MD5Utils.getMD5Str("funcode" + map.get("funcode")
                + "datetime" + map.get("datetime")
                + "merid" + map.get("merid")
                + "transid" + map.get("transid"));
    }

    private static String getNumberForPK() {
        String temp = DateFormatUtils.format(new Date(), DATE_TIME_FORMAT);
        // The random part is 0 to 9999 without padding, so the id has 15 to 18 characters. It
        // takes its own timestamp, which can differ from the datetime field by a second.
        int random = (int) (Math.random() * 10000);
        String id = temp + random;
        return id;
    }

    private MfCodeResponse parseResponse(String resultStr) {
        String json = XmlUtils.xmlToJsonString(resultStr);
        // A blank conversion result means the reply could not be read. It yields ERROR with no
        // origin data.
        if (StringUtils.isNotBlank(json)) {
            MfCodeResponse response = JSON.parseObject(json, MfCodeResponse.class);
            // A null binding falls back to an empty response. Its missing retcode then leads to
            // ERROR below.
            if (response == null) {
                log.error("[MfService墨霏]parseResponse解析报文出错,报文json:{}", json);
                response = new MfCodeResponse();
            }
            // The stored origin data is the JSON form of the reply, not the raw XML.
            response.setOrginData(json);
            ExtDataStatus status;
            String code = response.getRetcode();
            if (StringUtils.isNotEmpty(code)) {
                // "0000" maps to SUCCESS, "0501" to NODATA, and "0201" or "0401" to FAIL. Any
                // other code maps to ERROR.
                switch (code) {
                    case "0000":
                        status = ExtDataStatus.SUCCESS;
                        break;
                    case "0501":
                        status = ExtDataStatus.NODATA;
                        break;
                    case "0201":
                    case "0401":
                        status = ExtDataStatus.FAIL;
                        break;
                    default:
                        status = ExtDataStatus.ERROR;
                }
            } else {
                status = ExtDataStatus.ERROR;
                log.error("[MfService墨霏]请求异常，获取不到数据");
            }
            response.setReqStatus(status.getCode());
            response.setSearchDate(DateFormatUtils.format(new Date(), SEARCH_DATE_FORMAT));
            // The reply's own transid becomes reqId, which the handler passes on as the sequence
            // id.
            response.setReqId(response.getTransid());
            return response;
        } else {
            MfCodeResponse response = new MfCodeResponse();
            response.setReqStatus(ExtDataStatus.ERROR.getCode());
            log.error("parseResponse解析报文出错");
            return response;
        }
    }
}
