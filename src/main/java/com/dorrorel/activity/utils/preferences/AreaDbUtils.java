/*
 * Keeps two values for area data in the private preferences file "_area_db": an initialised flag
 * and a stored version number. Callers go through getInstance, which returns the one shared object
 * and rebinds its preferences each time, then read or write the flag and the version.
 */
package com.dorrorel.activity.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AreaDbUtils {
    private static final String PRE_NAME_AREA_DB = "_area_db";
    private static final String KEY_ALREADY_INIT = "_already_init";
    public static final int CITY_VERSION = 1;
    private static final String KEY_VERSION = "_city_version";

    private AreaDbUtils() {
    }

    /**
     * Holder is loaded only when getInstance first touches it, so the single instance is created
     * lazily by class initialisation.
     */
    private static class Holder {
        public static AreaDbUtils INSTANCE = new AreaDbUtils();
    }

    /**
     * Runs init on every call, so mPreferences comes from the latest caller's context.
     */
    public static AreaDbUtils getInstance(Context context) {
        return Holder.INSTANCE.init(context);
    }

    private SharedPreferences mPreferences;

    private AreaDbUtils init(Context context) {
        mPreferences = context.getSharedPreferences(PRE_NAME_AREA_DB, Context.MODE_PRIVATE);
        return this;
    }

    public boolean alreadyInit() {
        return mPreferences.getBoolean(KEY_ALREADY_INIT, false);
    }

    public void setAlreadyInit(boolean alreadyInit) {
        mPreferences.edit().putBoolean(KEY_ALREADY_INIT, alreadyInit).apply();
    }

    /**
     * Returns 0 when nothing is saved, which never equals CITY_VERSION (1) until setVersion stores
     * it.
     */
    public int getVersion() {
        return mPreferences.getInt(KEY_VERSION, 0);
    }

    public void setVersion(int version) {
        mPreferences.edit().putInt(KEY_VERSION, version).apply();
    }
}
