// Stand-in for the Weibo SDK's AsyncWeiboRunner (com.sina.weibo.sdk, not served): runs Weibo open API calls.
// The Weibo service is not reachable here, so every call reports onWeiboException.
package com.sina.weibo.sdk.net;

import android.content.Context;

import com.sina.weibo.sdk.exception.WeiboException;

public class AsyncWeiboRunner {
    private final Context mContext;

    public AsyncWeiboRunner(Context context) {
        mContext = context;
    }

    public void requestAsync(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
        listener.onWeiboException(new WeiboException("Weibo is not available: " + url));
    }
}
