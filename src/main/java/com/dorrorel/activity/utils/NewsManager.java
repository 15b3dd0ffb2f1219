/*
 * Holds Bundles in a thread-safe map for one-time handoff. get removes the entry it returns, so a
 * second get with the same key gives null; clear empties everything.
 */
package com.dorrorel.activity.utils;

import android.os.Bundle;

import java.util.concurrent.ConcurrentHashMap;

public class NewsManager {

    private NewsManager() {
    }

    public static NewsManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        public static NewsManager INSTANCE = new NewsManager();
    }

    private ConcurrentHashMap<String, Bundle> data = new ConcurrentHashMap<>();

    public void put(String key, Bundle data) {
        this.data.put(key, data);
    }

    public Bundle get(String key) {
        return data.remove(key);
    }

    public void clear() {
        data.clear();
    }

    /**
     * Concatenates the string forms of all arguments with no separator, e.g. key("news", 12) gives
     * "news12". A null or empty argument list throws.
     */
    public static String key(Object... args) {
        if (args == null || args.length == 0) {
            throw new IllegalArgumentException("参数不能为空");
        }

        String key = "";
        for (Object obj : args) {
            key += obj;
        }

        return key;
    }
}
