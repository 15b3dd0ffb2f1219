/*
 * Saves one name and phone pair in the private preferences file named by
 * PreferencesUtils.EVENT_DATA, with a lazily created shared instance.
 */
package com.dorrorel.activity.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class EventNameUtil {
    static EventNameUtil mInstance;
    SharedPreferences mSharedPreferences;
    public static final String KEY_NAME="name";
    public static final String KEY_PHONE="phone";
    public static EventNameUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new EventNameUtil(context);
        }
        return mInstance;
    }

    private EventNameUtil(Context context) {
        this.mSharedPreferences = context.getSharedPreferences(PreferencesUtils.EVENT_DATA, Context.MODE_PRIVATE);
    }

    /**
     * Both values go through one editor, so they are written together and replace the previous
     * pair.
     */
    public void putData(String name,String phone) {
        mSharedPreferences.edit().putString(KEY_NAME, name).putString(KEY_PHONE, phone).apply();
    }

    /**
     * Returns a two-element array: index 0 is the name, index 1 the phone, each an empty string
     * when unset.
     */
    public String[] getData() {
        String[] strings = new String[]{mSharedPreferences.getString(KEY_NAME, ""),
                mSharedPreferences.getString(KEY_PHONE, "")};
        return strings ;
    }
}
