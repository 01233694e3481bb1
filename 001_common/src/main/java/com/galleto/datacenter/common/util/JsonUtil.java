/*
 * JSON helpers. One reads a single value by field name through Jackson; the other checks with
 * fastjson whether text parses as an object map.
 */
package com.galleto.datacenter.common.util;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Map;

/**
 * json转换工具类
 */
public class JsonUtil {

    private static final Log log = TenantLog.get(JsonUtil.class);

    private JsonUtil() {
    }

    /**
     * Returns null for blank input, for JSON that cannot be parsed (logged as a warning), or for a
     * missing key. findValue searches the whole tree and takes the first field with that name at
     * any depth; asText gives its text form, which is empty for an object or array value.
     */
    public static String findValByKey(String json, String key) {

        if (StringUtil.isBlank(json)) {
            return null;
        }
        ObjectMapper objectMapper = new ObjectMapper();
        JsonNode jsonNode = null;
        try {
            jsonNode = objectMapper.readTree(json);
        } catch (Exception e) {
            log.warn("json数据读取异常key:{} json:{}", key, json);
            return null;
        }
        JsonNode valueNode = jsonNode.findValue(key);
        if (valueNode == null) {
            return null;
        }
        return valueNode.asText();
    }

    /**
     * 判断字符串是否是json 字符串
     */
    public static boolean isJsonStr(String str) {
        // Only text that fastjson reads as a non-null Map counts as JSON; any exception returns
        // false.
        try
        {
            Map map = JSON.parseObject(str, Map.class);
            if(map!=null){
                return true;
            }
            return false;
        }
        catch (Exception e)
        {
            return false;
        }
    }
}
