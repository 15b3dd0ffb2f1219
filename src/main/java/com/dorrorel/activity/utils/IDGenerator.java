/*
 * Hands out increasing long ids whose counter is kept in a private preferences file, so numbering
 * continues across restarts; the first id is 1.
 */
package com.dorrorel.activity.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class IDGenerator {

    private static final String TAG = IDGenerator.class.getSimpleName();

    private SharedPreferences mPreference;

    private IDGenerator() {}

    public static IDGenerator getInstance(Context context) {
        return Holder.INSTANCE.init(context);
    }

    private IDGenerator init(Context context) {
        if (mPreference == null) {
            mPreference = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        }

        return this;
    }

    public long generate() {
        long count = mPreference.getLong(TAG, 0);
        count++;

        // commit writes synchronously, so the new count is stored before the id is returned.
        mPreference.edit().putLong(TAG, count).commit();

        return count;
    }

    private static class Holder {
        public static final IDGenerator INSTANCE = new IDGenerator();
    }
}
