// Stand-in for the Weibo SDK's LogoutAPI (com.sina.weibo.sdk, not served): revokes a Weibo token. The Weibo
// service is not reachable here, so logout reports onWeiboException.
package com.sina.weibo.sdk.wcl.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class LogoutAPI {
    private final Context mContext;
    private final String mAppKey;
    private final Oauth2AccessToken mToken;

    public LogoutAPI(Context context, String appKey, Oauth2AccessToken token) {
        mContext = context;
        mAppKey = appKey;
        mToken = token;
    }

    public void logout(RequestListener listener) {
        listener.onWeiboException(new WeiboException("Weibo is not available"));
    }
}
