/*
 * Holds the base URL for network requests as a lazily created singleton. In debug builds a
 * non-empty stored "init_net_type" value replaces API.HTTPS_HOST, while release builds always use
 * API.HTTPS_HOST. The value stays fixed once the instance exists.
 */
package com.dorrorel.activity.util;

import android.text.TextUtils;
import android.util.Log;

import com.dorrorel.activity.API;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.SharePreferenceUtil;

public class HttpUrlUtil {

    private String mUrl;

    /**
     * The holder class is initialized on the first getInstance call, and class initialization runs
     * only once even with concurrent callers.
     */
    private static class Holder {

        static final HttpUrlUtil INSTANCE = new HttpUrlUtil();
    }

    public static HttpUrlUtil getInstance() {

        return Holder.INSTANCE;
    }

    public String getBaseUrl() {
        return mUrl;
    }

    private HttpUrlUtil() {

        if (API.DEBUG) {
            String paramTemp = SharePreferenceUtil.getStringValue(XcarKt.sGetApplicationContext(), "init_net_type", "");

            if (TextUtils.isEmpty(paramTemp)) {
                mUrl = API.HTTPS_HOST;
            } else {
                mUrl = paramTemp;
            }
        } else {
            mUrl = API.HTTPS_HOST;
        }

        if (API.DEBUG) {
            Log.d(HttpUrlUtil.class.getSimpleName(), "BaseUrl初始化完成>>>" + mUrl);
        }

    }

}
