/*
 * Thin wrappers over fastjson for object mapping and over org.json for building a JSONObject.
 */
package com.brivevex.tutushop.Utils;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 转换工具类
 */
public class JsonUtils {

    public static <T> T Json2Object(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static String object2Json(Object object) {
        return JSON.toJSONString(object);
    }

    public static JSONObject resolvingJsonObject(String json) throws JSONException {
        // Throws JSONException for text that is not a JSON object.
        return new JSONObject(json);
    }
}
