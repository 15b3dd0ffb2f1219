/*
 * Stores one integer cache time under key "time" in the private preferences file "cache_time",
 * reached through a lazily created shared instance.
 */
package com.dorrorel.activity.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheTimeUtils {
    private static final String PRE_NAME_CACHE_TIME = "cache_time";
    private static final String PRE_NAME_CACHE_KEY = "time";
    private SharedPreferences mSharedPreferences;
    private static CacheTimeUtils cacheTimeUtils;

    /**
     * The first caller's context builds the instance; contexts passed later are ignored.
     */
    public static CacheTimeUtils getInstance(Context context) {
        if (cacheTimeUtils == null) {
            cacheTimeUtils = new CacheTimeUtils(context);
        }
        return cacheTimeUtils;
    }

    public CacheTimeUtils(Context context) {
        mSharedPreferences = context.getSharedPreferences(PRE_NAME_CACHE_TIME, Context.MODE_PRIVATE);
    }

    public void saveCacheTime(int time) {
        mSharedPreferences.edit().putInt(PRE_NAME_CACHE_KEY, time).apply();
    }

    /**
     * Returns -1 when nothing is saved, so an unset value can be told apart from a stored 0.
     */
    public int getCacheTime() {
        return mSharedPreferences.getInt(PRE_NAME_CACHE_KEY, -1);
    }
}
