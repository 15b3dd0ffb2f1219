/*
 * Remembers in a private SharedPreferences file whether the area data exists. It is a lazy
 * singleton: init(Context) must run before isAreaExists or setAreaExists, which read mPre, and
 * only the first context passed is used.
 */
package com.dorrorel.activity.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DbUtils { // 与数据库相关的工具类

    private static final String PRE_NAME = "db_utils";
    private static final String PRE_AREA_EXISTS = "area_exists";

    private SharedPreferences mPre;

    private static class Holder {
        public static final DbUtils INSTANCE = new DbUtils();
    }

    private DbUtils() {

    }

    public static DbUtils getInstance() {
        return Holder.INSTANCE;
    }

    public DbUtils init(Context context) {
        if (mPre == null) {
            mPre = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        }
        return this;
    }

    public boolean isAreaExists() {
        return mPre.getBoolean(PRE_AREA_EXISTS, false);
    }

    public void setAreaExists(boolean isExists) {
        // commit writes the flag synchronously on the calling thread.
        mPre.edit().putBoolean(PRE_AREA_EXISTS, isExists).commit();
    }
}
