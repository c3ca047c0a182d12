/*
 * An in-memory cache shared across the whole process through a static concurrent map; its contents
 * last only as long as the process.
 */
package com.fenrerix.spicycommunity.cache;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 接口数据缓存：按key保存请求成功返回的json
 */
public class CacheManager {

    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    public static boolean hasCacheOfKey(String key) {
        // Null or empty keys are never stored, so the result is false for them.
        return !TextUtils.isEmpty(key) && CACHE.containsKey(key);
    }

    public static void saveCacheDataByKey(String key, String data) {
        // A null data value is dropped here, since ConcurrentHashMap rejects null values.
        if (!TextUtils.isEmpty(key) && data != null) {
            CACHE.put(key, data);
        }
    }
}
