/*
 * Static wrappers over the app's default SharedPreferences, fetched anew on each call, so every
 * method shares one preferences file. Writes use apply, which updates memory at once and saves to
 * disk in the background. A stored value must be read back with the getter of the type it was
 * written as.
 */
package com.dorrorel.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * data持久化工具（SharePreference）
 *
 */
public class SharePreferenceUtil {

    public static SharedPreferences getSharedPreferences(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getStringValue(Context context,String key){
        return getSharedPreferences(context).getString(key,null);
    }

    public static String getStringValue(Context context,String key, String defValue){
        return getSharedPreferences(context).getString(key,defValue);
    }

    /**
     * Like the other typed getters, this throws ClassCastException if the key holds a value of
     * another type.
     */
    public static int getIntValue(Context context,String key, int defValue){
        return getSharedPreferences(context).getInt(key,defValue);
    }

    public static float getFloatValue(Context context,String key, float defValue){
        return getSharedPreferences(context).getFloat(key,defValue);
    }

    public static boolean getBooleanValue(Context context,String key, boolean defValue){
        return getSharedPreferences(context).getBoolean(key,defValue);
    }

    public static long getLongValue(Context context,String key, long defValue){
        return getSharedPreferences(context).getLong(key,defValue);
    }

    /**
     * Returns the key it was given; the int, float, boolean and long overloads return nothing.
     */
    public static String setValue(Context context,String key, String value){
        getSharedPreferences(context).edit().putString(key, value).apply();
        return key;
    }

    public static void setValue(Context context,String key, int value){
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static void setValue(Context context,String key, float value){
        getSharedPreferences(context).edit().putFloat(key, value).apply();
    }

    public static void setValue(Context context,String key, boolean value){
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void setValue(Context context,String key, long value){
        getSharedPreferences(context).edit().putLong(key, value).apply();
    }

    /**
     * All keys are removed in one editor with a single apply. An empty argument list applies no
     * change. Exceptions are printed and swallowed, so the caller is never told of a failure.
     */
    public static void  removeKeyArray(Context context,String... key){
        try {
            SharedPreferences.Editor editor = getSharedPreferences(context).edit();
            for (String aKey : key) {
                editor.remove(aKey);
            }
            editor.apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
