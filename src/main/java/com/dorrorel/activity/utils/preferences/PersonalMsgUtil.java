/*
 * Stores a single integer under key "size" in the private preferences file "essay_msg", through a
 * lazily created shared instance.
 */
package com.dorrorel.activity.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PersonalMsgUtil {
    public static final String EASSY_MSG = "essay_msg";
    public static final String EASSY_DATA = "size";
    private SharedPreferences mSharedPreferences;
    private static PersonalMsgUtil personalMsgUtil;

    public static PersonalMsgUtil getInstance(Context context) {
        if (personalMsgUtil == null) {
            personalMsgUtil = new PersonalMsgUtil(context);
        }
        return personalMsgUtil;
    }

    public PersonalMsgUtil(Context context) {
        mSharedPreferences = context.getSharedPreferences(EASSY_MSG, Context.MODE_PRIVATE);
    }

    public void putData(int size) {
        mSharedPreferences.edit().putInt(EASSY_DATA, size).apply();
    }

    /**
     * Returns 0 when nothing is stored, including right after clearData.
     */
    public int getData() {
        return mSharedPreferences.getInt(EASSY_DATA, 0);
    }

    /**
     * Removes every key in the "essay_msg" file, not just "size", so anything else written to that
     * file is lost as well.
     */
    public void clearData() {
        mSharedPreferences.edit().clear().apply();
    }

}
