/*
 * Persistent key-value store backed by a private SharedPreferences file, with an in-memory map in
 * front. put saves each value as JSON text plus its class name under key + "#class", and get
 * rebuilds the object from both the first time a key is read, then serves it from memory.
 */
package com.brivevex.tutushop.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.brivevex.tutushop.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * 持久化的键值存储: 值以 JSON 连同其类名保存, 取出时还原为原来的类型.
 */
public class PreferenceStore {

    private static final String NAME = "preference_store";
    private static final String CLASS_SUFFIX = "#class";
    private static PreferenceStore instance;

    private final Map<String, Object> values = new HashMap<>();
    private final SharedPreferences preferences;

    private PreferenceStore() {
        preferences = Application.sharedInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore sharedInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    /**
     * 值为null时删除该键
     */
    public synchronized void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
            // Both the value and its class-name entry are removed, so a later get finds nothing to
            // rebuild.
            preferences.edit().remove(key).remove(key + CLASS_SUFFIX).apply();
            return;
        }
        values.put(key, value);
        // Example: key "user" is saved as "user" holding the JSON and "user#class" holding the
        // class name; apply writes to disk asynchronously.
        preferences.edit().putString(key, JSON.toJSONString(value))
                .putString(key + CLASS_SUFFIX, value.getClass().getName()).apply();
    }

    public synchronized Object get(String key) {
        if (values.containsKey(key)) {
            return values.get(key);
        }
        String json = preferences.getString(key, null);
        String className = preferences.getString(key + CLASS_SUFFIX, null);
        if (json == null || className == null) {
            return null;
        }
        try {
            Object value = JSON.parseObject(json, Class.forName(className));
            values.put(key, value);
            return value;
        } catch (Exception e) {
            return null;
        }
    }
}
