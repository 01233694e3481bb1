/*
 * Each public method builds an ordered form from its request, posts it to an endpoint under
 * semsetime.url, and parses the JSON reply into that method's response type. Images and video are
 * sent Base64-encoded. Every method records the raw text on the response, and all except
 * checkImgType also record the endpoint. The private helpers handle failure in one place. A
 * transport IOException, or a reply that parses to nothing, raises GalletoCheckException with the
 * comparison-service error code. A video that cannot be read raises one with the image error code.
 */
package com.galleto.datacenter.dal.integration.integration.ref.semsetime;

import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.dal.integration.integration.common.util.Base64Util;
import com.galleto.datacenter.dal.integration.integration.common.util.WebUtils;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseIdCarRequest;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseIdCarRespose;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseImageVerificationRequest;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseImageVerificationResponse;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseLivenessVerificationRequest;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseLivenessVerificationResponse;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseVideoVerificationRequest;
import com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean.SemseVideoVerificationResponse;
import com.galleto.datacenter.dal.integration.integration.service.SemsetimeVerify;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.exception.impl.GalletoCheckException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 商汤人脸识别与身份证OCR: 请求字段以表单提交到 semsetime.url 下各接口(照片、视频以Base64),
 * 应答映射为对应结果, 调用地址与原始报文记入结果; 调用失败时抛出商汤调用异常
 */
@Component("semsetimeVerify")
public class SemsetimeVerifyImpl implements SemsetimeVerify {

    private static final Log log = TenantLog.get(SemsetimeVerifyImpl.class);

    @Value("${semsetime.url}")
    private String url;

    @Override
    public SemseLivenessVerificationResponse livenessVerify(SemseLivenessVerificationRequest req) {
        // LinkedHashMap keeps the fields in the order they are put.
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("idNo", req.getIdNo());
        params.put("userName", req.getUserName());
        params.put("livenessId", req.getLivenessId());
        // The same string is posted to and stored on the response, so the recorded url is exactly
        // the one called.
        String api = url + "/livenessVerify";
        String text = post(api, params);
        SemseLivenessVerificationResponse response = parse(text, SemseLivenessVerificationResponse.class);
        response.setUrl(api);
        response.setOrgData(text);
        return response;
    }

    @Override
    public SemseIdCarRespose checkImgType(SemseIdCarRequest req) {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("imgData", base64(req.getImgData()));
        // The endpoint is built inline here and never stored, so this response gets only orgData,
        // not url.
        String text = post(url + "/checkImgType", params);
        SemseIdCarRespose response = parse(text, SemseIdCarRespose.class);
        response.setOrgData(text);
        return response;
    }

    @Override
    public SemseImageVerificationResponse imageVerify(SemseImageVerificationRequest semseData) {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        // Either image may be null; base64 passes null through, so the map then holds a null value
        // for that field.
        params.put("firstImage", base64(semseData.getFirstImage()));
        params.put("secondImage", base64(semseData.getSecondImage()));
        String api = url + "/imageVerify";
        String text = post(api, params);
        SemseImageVerificationResponse response = parse(text, SemseImageVerificationResponse.class);
        response.setUrl(api);
        response.setOrgData(text);
        return response;
    }

    @Override
    public SemseResult verify(SemseRequest semseData) {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("idNo", semseData.getIdNo());
        params.put("userName", semseData.getUserName());
        params.put("imgData", base64(semseData.getImgData()));
        String api = url + "/verify";
        String text = post(api, params);
        SemseResult response = parse(text, SemseResult.class);
        response.setUrl(api);
        response.setOrgData(text);
        return response;
    }

    @Override
    public SemseVideoVerificationResponse videoVerify(SemseVideoVerificationRequest req) {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("idNo", req.getIdNo());
        params.put("name", req.getName());
        // Try-with-resources closes the request's stream after reading, even if the read fails, so
        // the stream cannot be read again after this call; a null stream is skipped without error.
        try (InputStream video = req.getVideoIS()) {
            params.put("video", video == null ? null : base64(video.readAllBytes()));
        } catch (IOException e) {
            log.warn(e, "[商汤]视频读取异常");
            throw new GalletoCheckException(EnumDataCenterErrCode.DATA_VERIFY_IMGERROR.getMsg(),
                    EnumDataCenterErrCode.DATA_VERIFY_IMGERROR.getCode(), getClass());
        }
        String api = url + "/videoVerify";
        String text = post(api, params);
        SemseVideoVerificationResponse response = parse(text, SemseVideoVerificationResponse.class);
        response.setUrl(api);
        response.setOrgData(text);
        return response;
    }

    /**
     * Returns null for null input, so missing images or video reach the form as null entries
     * instead of raising an error.
     */
    private String base64(byte[] data) {
        return data == null ? null : Base64Util.encode(data);
    }

    private String post(String api, Map<String, Object> params) {
        try {
            // Only IOException is translated here; any runtime exception from doPost passes
            // through unchanged.
            return WebUtils.doPost(api, params, "UTF-8", 3000, 20000);
        } catch (IOException e) {
            log.warn(e, "[商汤]调用{}异常", api);
            throw new GalletoCheckException(EnumDataCenterErrCode.DATA_SEMSE_ERROR.getMsg(),
                    EnumDataCenterErrCode.DATA_SEMSE_ERROR.getCode(), getClass());
        }
    }

    /**
     * Never returns null, so callers can set url and orgData on the result without a check.
     */
    private <T> T parse(String text, Class<T> clazz) {
        T response = null;
        try {
            // Parse exceptions are logged together with the raw text and then swallowed; the null
            // check below turns them into the same error as a reply that maps to nothing.
            response = GsonUtil.jsonStringToObject(text, clazz);
        } catch (Exception e) {
            log.warn(e, "[商汤]应答解析异常:{}", text);
        }
        if (response == null) {
            throw new GalletoCheckException(EnumDataCenterErrCode.DATA_SEMSE_ERROR.getMsg(),
                    EnumDataCenterErrCode.DATA_SEMSE_ERROR.getCode(), getClass());
        }
        return response;
    }
}
