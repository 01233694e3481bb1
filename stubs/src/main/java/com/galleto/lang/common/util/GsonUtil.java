package com.galleto.lang.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the maker's base library (com.galleto.lang): JSON over Gson.
 */
public class GsonUtil {

    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private GsonUtil() {
    }

    public static String objectToJsonString(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T jsonStringToObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /** JSON for a log line; never throws. */
    public static String objToStrForLog(Object obj) {
        try {
            return GSON.toJson(obj);
        } catch (RuntimeException e) {
            return String.valueOf(obj);
        }
    }

    /** The value of a top-level key of a JSON object, as a string; null when absent or not JSON. */
    public static String getStringByKey(String json, String key) {
        if (StringUtil.isBlank(json)) {
            return null;
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonObject()) {
                return null;
            }
            JsonObject obj = root.getAsJsonObject();
            JsonElement val = obj.get(key);
            if (val == null || val.isJsonNull()) {
                return null;
            }
            return val.isJsonPrimitive() ? val.getAsString() : val.toString();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
