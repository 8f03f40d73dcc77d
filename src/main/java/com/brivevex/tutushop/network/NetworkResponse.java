/*
 * Wraps a server reply of the form {code, msg, data}: parse builds one from a raw body and keeps
 * data as its JSON text. The getObject, getObjectList and getObjectString methods turn that text
 * into typed values only when a caller asks for them. A body that cannot be parsed still yields a
 * response, with code -3 and no msg or data.
 */
package com.brivevex.tutushop.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * ApiClient 的返回结果：{code, msg, data}，data 以 JSON 字符串保存
 */
public class NetworkResponse {
    private int code;
    private String msg;
    private String data;

    public NetworkResponse(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Any exception while parsing, including a body that gives no JSON object, becomes code -3
     * instead of being thrown; a missing code field reads as 0.
     */
    static NetworkResponse parse(String body) {
        try {
            JSONObject json = JSON.parseObject(body);
            return new NetworkResponse(json.getIntValue("code"), json.getString("msg"), json.getString("data"));
        } catch (Exception e) {
            return new NetworkResponse(-3, null, null);
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public <T> T getObject(Class<T> clazz) {
        return getObject(data, clazz);
    }

    public <T> T getObject(String json, Class<T> clazz) {
        // Absent or empty data returns null without calling the parser.
        if (json == null || json.length() == 0) {
            return null;
        }
        return JSON.parseObject(json, clazz);
    }

    public <T> List<T> getObjectList(Class<T> clazz) {
        return getObjectList(data, clazz);
    }

    public <T> List<T> getObjectList(String json, Class<T> clazz) {
        if (json == null || json.length() == 0) {
            return null;
        }
        return JSON.parseArray(json, clazz);
    }

    /**
     * data 对象中 key 对应的值（对象或数组为 JSON 字符串）
     */
    public String getObjectString(String key) {
        JSONObject json = getObject(JSONObject.class);
        return json == null ? null : json.getString(key);
    }
}
