/*
 * Persists a single on/off switch, off by default, in a preferences file named after the class.
 * enable and disable write it asynchronously with apply, and isEnabled reads it back. The
 * singleton takes its preferences from the application context.
 */
package com.dorrorel.activity.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrorel.activity.MyApplication;

public class MAADebugUtil {

    private static final String PRE_NAME = "com.dorrorel.activity.utils.MAADebugUtil";

    private static final String KEY_SWITCH = "switch";

    private final SharedPreferences mPreferences;

    private MAADebugUtil() {
        mPreferences = MyApplication.getContext().getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
    }

    public static MAADebugUtil getInstance() {
        return Holder.INSTANCE;
    }

    public void enable() {
        mPreferences.edit().putBoolean(KEY_SWITCH, true).apply();
    }

    public void disable() {
        mPreferences.edit().putBoolean(KEY_SWITCH, false).apply();
    }

    public boolean isEnabled() {
        return mPreferences.getBoolean(KEY_SWITCH, false);
    }

    private static class Holder {
        public final static MAADebugUtil INSTANCE = new MAADebugUtil();
    }
}
