package com.galleto.lang.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Stand-in for the maker's base library (com.galleto.lang): JSON over Gson.
 */
public class GsonUtil {

    /** Class values (the report requests' clazz) as their names, so the call log can write every request. */
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
            .registerTypeHierarchyAdapter(Class.class, new TypeAdapter<Class<?>>() {
                @Override
                public void write(JsonWriter out, Class<?> value) throws IOException {
                    out.value(value == null ? null : value.getName());
                }

                @Override
                public Class<?> read(JsonReader in) throws IOException {
                    try {
                        return Class.forName(in.nextString());
                    } catch (ClassNotFoundException e) {
                        throw new IOException(e);
                    }
                }
            }).create();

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
