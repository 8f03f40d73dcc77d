/*
 * Process-wide key-value store for the current session: one lazily created instance wraps a
 * HashMap and synchronizes every access; putting null stores a null value rather than removing the
 * key.
 */
package com.brivevex.tutushop.preference;

import java.util.HashMap;
import java.util.Map;

/**
 * 本次会话内有效的键值存储
 */
public class SessionStorage {

    private static SessionStorage instance;
    private final Map<String, Object> values = new HashMap<>();

    public static synchronized SessionStorage sharedInstance() {
        if (instance == null) {
            instance = new SessionStorage();
        }
        return instance;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }
}
