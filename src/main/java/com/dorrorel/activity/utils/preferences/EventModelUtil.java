/*
 * Appends string entries to the preferences file named by PreferencesUtils.EVENT_MODEL and keeps a
 * running count under "total" in the same file; getAllModel reads them back by index. Each
 * addModel writes the entry and then the new count in two separate apply calls.
 */
package com.dorrorel.activity.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class EventModelUtil {
    static EventModelUtil mInstance;
    SharedPreferences mSharedPreferences;

    public static EventModelUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new EventModelUtil(context);
        }
        return mInstance;
    }

    public EventModelUtil(Context context) {
        this.mSharedPreferences = context.getSharedPreferences(PreferencesUtils.EVENT_MODEL, Context.MODE_PRIVATE);
    }

    /**
     * The count rises by one on every call, whatever the key, even if that key was already stored.
     */
    public void addModel(String key, String data) {
        mSharedPreferences.edit().putString(key, data).apply();
        int total = getTotal()+1;
        mSharedPreferences.edit().putInt("total", total).apply();
    }

    public int getTotal() {
       return mSharedPreferences.getInt("total",0);
    }

    /**
     * Reads keys "0" up to total-1, so only entries stored under those decimal keys come back, and
     * a missing key yields an empty string. Example: total 3 reads "0", "1" and "2"; total 0
     * returns an empty list.
     */
    public List<String> getAllModel() {
        int total = getTotal();
        List<String> datas = new ArrayList<String>();
        if (total > 0) {
            for (int i = 0; i < total; i++) {
                datas.add(mSharedPreferences.getString(String.valueOf(i),""));
            }
        }
        return datas;
    }
}
