/*
 * Keeps advert state in the private preferences file "advert": a first-time flag and an integer
 * last time. The NewsAdvertModel lives only in memory on the shared instance, so it is not written
 * to preferences and is gone once the process ends. Callers share the one object returned by
 * getInstance.
 */
package com.dorrorel.activity.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrorel.activity.model.NewsAdvertModel;

public class NewsAdvertUtils {
    private static final String KEY_DATA_NAME = "advert";
    private static final String KEY_FIRST = "isFirst";
    private static final String KEY_LAST_TIME = "last_time";
    private static final String KEY_TIME = "time";
    public static final String KEY_AD_URL = "AdImgUrl";
    public static final String KEY_LINK_URL = "AdLinkUrl";
    public static final String KEY_TITLE = "AdTitle";
    public static final String KEY_STATUS = "status";
    public static final String KEY_URL = "imgUrl";
    private NewsAdvertModel model;

    private SharedPreferences mSharedPreferences;
    private static NewsAdvertUtils utils;

    public static NewsAdvertUtils getInstance(Context context) {
        if (utils == null) {
            utils = new NewsAdvertUtils(context);
        }
        return utils;
    }

    public NewsAdvertUtils(Context context) {
        mSharedPreferences = context.getSharedPreferences(KEY_DATA_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Defaults to true, so it reports first until putFirst(false) has been saved.
     */
    public boolean isFirst() {
        return mSharedPreferences.getBoolean(KEY_FIRST, true);
    }

    public void putFirst(boolean isLook) {
        mSharedPreferences.edit().putBoolean(KEY_FIRST, isLook).apply();
    }

    /**
     * Returns 0 when no time has been saved.
     */
    public int getLastTime() {
        return mSharedPreferences.getInt(KEY_LAST_TIME, 0);
    }

    public void putLastTime(int time) {
        mSharedPreferences.edit().putInt(KEY_LAST_TIME, time).apply();
    }

    /**
     * Returns null until setModel is called; because getInstance reuses one object, a model set by
     * one caller is seen by every other caller.
     */
    public NewsAdvertModel getModel() {
        return model;
    }

    public void setModel(NewsAdvertModel model) {
        this.model = model;
    }
}
