// Stand-in for the Weibo SDK's SsoHandler (com.sina.weibo.sdk, not served): Weibo sign-in. No Weibo client
// or service is reachable, so sign-in is never granted: authorize reports onWeiboException.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    private final Activity mActivity;
    private final AuthInfo mAuthInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        mActivity = activity;
        mAuthInfo = authInfo;
    }

    public boolean isWeiboAppInstalled() {
        return false;
    }

    public void authorize(WeiboAuthListener listener) {
        listener.onWeiboException(new WeiboException("Weibo sign-in is not available"));
    }

    /** No sign-in screen was started, so there is no result to pass on. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
