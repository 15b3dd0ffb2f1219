/*
 * Keeps one persisted true/false flag, false until set, in a private preferences file named after
 * the class. Callers get the shared instance through getInstace, which binds the preferences on
 * first use, then mark the flag with setComplete and read it with isComplete.
 */
package com.dorrorel.activity.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DeprecatedDraftUtil {

    public static final String TAG = DeprecatedDraftUtil.class.getSimpleName();

    private SharedPreferences mPreferences;

    private DeprecatedDraftUtil() {}

    /**
     * Only the first call's context is used; later calls reuse the preferences bound then.
     */
    public static DeprecatedDraftUtil getInstace(Context context) {
        return Holder.INSTANCE.init(context);
    }

    private DeprecatedDraftUtil init(Context context) {
        if (mPreferences == null) {
            mPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        }

        return this;
    }

    public void setComplete() {
        mPreferences.edit().putBoolean(TAG, true).apply();
    }

    public boolean isComplete() {
        return mPreferences.getBoolean(TAG, false);
    }


    private static class Holder {
        public static final DeprecatedDraftUtil INSTANCE = new DeprecatedDraftUtil();
    }
}
