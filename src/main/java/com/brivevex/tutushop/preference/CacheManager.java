/*
 * Process-wide in-memory cache: one lazily created instance holds a HashMap, and every access is
 * synchronized so threads can share it; entries are lost when the process ends.
 */
package com.brivevex.tutushop.preference;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存缓存, 进程结束即失效
 */
public class CacheManager {

    private static CacheManager instance;
    private final Map<String, Object> cache = new HashMap<>();

    public static synchronized CacheManager sharedInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public synchronized void put(String key, Object value) {
        cache.put(key, value);
    }

    public synchronized Object get(String key) {
        return cache.get(key);
    }
}
