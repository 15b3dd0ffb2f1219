/*
 * Records in a preferences file whether discovery has been visited. The static methods reach a
 * lazily created singleton whose preferences come from the application context, so callers need no
 * context.
 */
package com.dorrorel.activity.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrorel.activity.MyApplication;

public class FunctionReminder {

    private static final String KEY_NAME = "function_reminder";

    private static final String KEY_DISCOVERY = "discovery";

    private final SharedPreferences mPreferences;

    private FunctionReminder() {
        mPreferences = MyApplication.getContext().getSharedPreferences(KEY_NAME, Context.MODE_PRIVATE);
    }

    private static FunctionReminder getInstance() {
        return Holder.INSTANCE;
    }

    public static boolean isDiscoveryVisited() {
        return getInstance().mPreferences.getBoolean(KEY_DISCOVERY, false);
    }

    /**
     * This class never clears the flag, so once set, isDiscoveryVisited keeps returning true.
     */
    public static void setDiscoveryVisited() {
        getInstance().mPreferences.edit().putBoolean(KEY_DISCOVERY, true).apply();
    }

    private static class Holder {
        public static final FunctionReminder INSTANCE = new FunctionReminder();
    }
}
