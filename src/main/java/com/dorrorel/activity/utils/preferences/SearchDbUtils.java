/*
 * Records whether search data has been initialised as a boolean in the private preferences file
 * "_search_db", via a lazily created shared instance.
 */
package com.dorrorel.activity.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SearchDbUtils {
    private static final String PRE_NAME_SEARCH_DB = "_search_db";
    private static final String KEY_ALREADY_INIT = "_already_init";
    private static SearchDbUtils searchDbUtils;
    private SharedPreferences mSharedPreferences;

    public static SearchDbUtils getInstance(Context context) {
        if (searchDbUtils==null) {
            searchDbUtils = new SearchDbUtils(context);
        }
        return searchDbUtils;
    }

    public SearchDbUtils(Context context) {
        mSharedPreferences = context.getSharedPreferences(PRE_NAME_SEARCH_DB, Context.MODE_PRIVATE);
    }

    /**
     * Returns false until setAlreadyInit(true) has been stored.
     */
    public boolean alreadyInit() {
        return mSharedPreferences.getBoolean(KEY_ALREADY_INIT, false);
    }

    /**
     * Uses commit, which writes to disk on the calling thread before returning, unlike the apply
     * calls in the sibling helpers.
     */
    public void setAlreadyInit(boolean alreadyInit) {
        mSharedPreferences.edit().putBoolean(KEY_ALREADY_INIT, alreadyInit).commit();
    }

}
