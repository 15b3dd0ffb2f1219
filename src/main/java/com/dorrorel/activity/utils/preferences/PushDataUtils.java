/*
 * Keeps per-user counts for news and system pushes in two private preference files, "push_news"
 * and "push_message". Each key is the current uid from LoginUtil followed by "_number", so a
 * different logged-in user reads and writes a different count. There is no shared instance: each
 * construction builds a new object that opens both files.
 */
package com.dorrorel.activity.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrorel.activity.utils.session.LoginUtil;

public class PushDataUtils {

    private Context mContext;
    private LoginUtil mLoginUtil;

    private final String PUSH_SHAREDPF_NEWS = "push_news";
    private final String PUSH_SHAREDPF_MESSAGE = "push_message";
    private final String PUSH_SHAREDPF_KEY_NUMBER = "_number";

    private SharedPreferences mSpNews;
    private SharedPreferences mSpMessage;


    public PushDataUtils(Context ctx) {
        mContext = ctx;
        mLoginUtil = LoginUtil.getInstance(ctx);

        createNewsSharedPre();
        createMessageSharedPre();

    }

    /**
     * On a fresh instance the field is always null here, so the check only matters if this is
     * called again.
     */
    private void createNewsSharedPre() {
        if (mSpNews == null) {
            mSpNews = mContext.getSharedPreferences(PUSH_SHAREDPF_NEWS, Context.MODE_PRIVATE);
        }
    }

    private void createMessageSharedPre() {
        if (mSpMessage == null) {
            mSpMessage = mContext.getSharedPreferences(PUSH_SHAREDPF_MESSAGE, Context.MODE_PRIVATE);
        }
    }

    /**
     * The uid is fetched on every call, so the count follows whoever is logged in. Example: uid 42
     * reads key "42_number" in "push_news"; an unset key gives 0.
     */
    public int getNewsNumber() {
        return mSpNews.getInt(mLoginUtil.getUid() + PUSH_SHAREDPF_KEY_NUMBER, 0);
    }

    public void setNewsNumber(int num) {
        mSpNews.edit().putInt(mLoginUtil.getUid() + PUSH_SHAREDPF_KEY_NUMBER, num).apply();
    }

    /**
     * Same key scheme as the news count, but in the "push_message" file, so the two counts for one
     * user never collide.
     */
    public int getSystemNumber() {
        return mSpMessage.getInt(mLoginUtil.getUid() + PUSH_SHAREDPF_KEY_NUMBER, 0);
    }

    public void setSystemNumber(int num) {
        mSpMessage.edit().putInt(mLoginUtil.getUid() + PUSH_SHAREDPF_KEY_NUMBER, num).apply();
    }

}
