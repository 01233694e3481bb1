/*
 * Builds and sends signed JSON requests to the remote property data service. commonParam makes the
 * signed envelope from the credentials in VqConf, a fresh lowercase UUID and the current time.
 * parseParam turns a request's annotated fields into the nested body map. doPost sends the map and
 * always returns a typed response whose status marks success or error. Subclasses implement the
 * six abstract queries by combining these three steps.
 */
package com.galleto.datacenter.dal.integration.integration.ref.vq;

import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.common.WebClient;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.util.MD5Util;
import com.galleto.datacenter.dal.integration.integration.ref.vq.request.VqAutoEvaluateResquest;
import com.galleto.datacenter.dal.integration.integration.ref.vq.request.VqBuildingRequest;
import com.galleto.datacenter.dal.integration.integration.ref.vq.request.VqFloorRequest;
import com.galleto.datacenter.dal.integration.integration.ref.vq.request.VqHouseRequest;
import com.galleto.datacenter.dal.integration.integration.ref.vq.request.VqParam;
import com.galleto.datacenter.dal.integration.integration.ref.vq.request.VqProjectRequest;
import com.galleto.datacenter.dal.integration.integration.ref.vq.response.BaseResponse;
import com.galleto.datacenter.dal.integration.integration.ref.vq.response.VqAutoEvaluateResponse;
import com.galleto.datacenter.dal.integration.integration.ref.vq.response.VqBuildingResponse;
import com.galleto.datacenter.dal.integration.integration.ref.vq.response.VqFloorResponse;
import com.galleto.datacenter.dal.integration.integration.ref.vq.response.VqHouseResponse;
import com.galleto.datacenter.dal.integration.integration.ref.vq.response.VqProjectResponse;
import com.galleto.datacenter.dal.integration.integration.ref.vq.response.VqTreeResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 功能描述: 房讯通服务调用类
 */
public abstract class VqClientService {

    private final static Log log = TenantLog.get(VqClientService.class);

    /**
     * 功能描述: 生成签名
     *
     * @param appId
     * @param uuid
     * @param timestamp
     * @param appkey
     */
    public String signature(String appId, String uuid, long timestamp, String appkey) {
        // The timestamp becomes a decimal string, and all four values are sorted in natural String
        // order before joining, so the digest does not depend on argument order; for example "b",
        // "a", "3", "c" join as "3abc". A null value makes Arrays.sort throw NullPointerException.
        String[] strArr = {appId, uuid, timestamp + "", appkey};
        Arrays.sort(strArr);
        StringBuilder builder = new StringBuilder();
        for (String str : strArr) {
            builder.append(str);
        }
        // The signature is the MD5Util digest of the joined string; the server must sort and hash
        // the same four values to match it.
        String md5Str = MD5Util.toMd5(builder.toString());
        return md5Str;
    }


    /**
     * 功能描述: 解析@VqParam注解到map
     *
     * @param target
     */
    public Map<String, Object> parseParam(Object target) {
        // Insertion order follows getDeclaredFields, which covers only fields declared on the
        // runtime class itself, not on its superclasses.
        Map<String, Object> result = new LinkedHashMap<>();
        if (target == null) {
            return result;
        }
        Field[] declaredFields = target.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            VqParam annotation = field.getAnnotation(VqParam.class);
            if (annotation != null) {
                // Request fields may be private, so access is opened before the value is read.
                field.setAccessible(true);
                String name = field.getName();
                String paramName = annotation.value();
                // A blank annotation value falls back to the Java field name as the JSON key.
                if (StringUtil.isBlank(paramName)) {
                    paramName = name;
                }
                try {
                    Object o = field.get(target);
                    // Null fields are left out of the map; callers that want a key sent must set
                    // it to a non-null value such as "".
                    if (o != null) {
                        result.put(paramName, o);
                    }
                } catch (IllegalAccessException e) {
                    // An unreadable field is logged and skipped, and the remaining fields are
                    // still collected.
                    log.warn(e, "{}获取参数{}异常", target.getClass().getName(), paramName);
                }
            }
        }
        return result;
    }

    /**
     * 功能描述: 模拟客户端向指定网站发送post请求，并返回响应正文
     *
     * @param clazz
     * @param url    路径
     * @param params 参数.
     * @return
     */
    protected <T extends BaseResponse> T doPost(Class<T> clazz, String url, Map<String, Object> params, String ip) {
        // When no caller IP is given, a fixed default is sent in X-Forwarded-For instead.
        if (StringUtil.isBlank(ip)) {
            // 未传入ip时使用默认ip
            ip = "203.0.113.10";
        }
        WebClient.WebHeader header = new WebClient.WebHeader("X-Forwarded-For", ip);
        WebClient.WebHeader accept = new WebClient.WebHeader("Content-Type", "application/json");
        List<WebClient.WebHeader> headers = new LinkedList<>();
        headers.add(header);
        headers.add(accept);
        try {
            log.info("房讯通调用{}开始", url);
            // The parameter map is serialized to JSON; the numbers 500 and 5000 are passed to
            // WebClient as given.
            String s = WebClient.newInstance(url).build(headers).doPost(GsonUtil.objectToJsonString(params), 500, 5000);

            T vqResponse = GsonUtil.jsonStringToObject(s, clazz);
            // Status starts as SUCCESS, is downgraded to ERROR whenever the service code is not
            // "0", and the raw text is kept in originalData.
            vqResponse.setStatus(ExtDataStatus.SUCCESS.getCode());
            vqResponse.setOriginalData(s);
            if (!"0".equals(vqResponse.getCode())) {
                vqResponse.setStatus(ExtDataStatus.ERROR.getCode());
            }
            log.info("房讯通调用{}完成", url);
            return vqResponse;
        } catch (IOException e) {
            T vqResponse = newInstance(clazz);
            log.warn(e, "调用{}发生异常", url);
            vqResponse.setStatus(ExtDataStatus.ERROR.getCode());
            vqResponse.setMsg("网络超时");
            return vqResponse;
        } catch (Exception e) {
            T vqResponse = newInstance(clazz);
            log.warn(e, "调用{}发生异常", url);
            vqResponse.setStatus(ExtDataStatus.ERROR.getCode());
            vqResponse.setMsg("请求异常");
            return vqResponse;
        }
    }

    /**
     * Requires an accessible no-argument constructor. Failure is rethrown unchecked, and because
     * it happens inside doPost's catch blocks it escapes doPost.
     */
    private <T> T newInstance(Class<T> clazz) {
        T result = null;
        try {
            result = clazz.newInstance();
        } catch (Exception e1) {
            throw new RuntimeException(e1);
        }
        return result;
    }

    /**
     * 功能描述: 请求参数
     *
     * @param clientId
     */
    protected Map<String, Object> commonParam(String clientId) {
        // A new VqConf takes its DeployIntegration from the Spring-built instance, so this works
        // only after that bean has initialized.
        VqConf conf = new VqConf();
        String appId = conf.getAppId();
        String appKey = conf.getAppKey();
        // The same uuid and timestamp go into both the signature and the map, so the receiver can
        // recompute the signature; clientId is sent but not signed.
        String uuid = UUIDUtil.getUUID().toLowerCase();
        long timestamp = System.currentTimeMillis();
        String signature = signature(appId, uuid, timestamp, appKey);
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("uuid", uuid);
        params.put("clientId", clientId);
        return params;
    }


    /**
     * 功能描述: 请求树
     *
     * @param clientId
     */
    public abstract VqTreeResponse queryTree(String clientId, String ip);


    /**
     * 功能描述: 请求项目
     *
     * @param request
     */
    public abstract VqProjectResponse queryProject(VqProjectRequest request);


    /**
     * 功能描述: 请求楼栋
     *
     * @param request
     */
    public abstract VqBuildingResponse queryBuilding(VqBuildingRequest request);


    /**
     * 功能描述: 请求楼层
     *
     * @param request
     */
    public abstract VqFloorResponse queryFloor(VqFloorRequest request);


    /**
     * 功能描述: 请求房源
     *
     * @param request
     */
    public abstract VqHouseResponse queryHouse(VqHouseRequest request);

    /**
     * 功能描述: 估值
     *
     * @param request
     */
    public abstract VqAutoEvaluateResponse queryAutoEvaluate(VqAutoEvaluateResquest request);

}
