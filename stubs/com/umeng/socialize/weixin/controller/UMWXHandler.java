// Stand-in for Umeng social 4.x's UMWXHandler (com.umeng.socialize, not served): WeChat platform
// registration, which has nothing to register with here.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    private boolean mToCircle;
    private boolean mShowCompressToast;

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setToCircle(boolean toCircle) {
        mToCircle = toCircle;
    }

    public void showCompressToast(boolean show) {
        mShowCompressToast = show;
    }

    public void addToSocialSDK() {
    }
}
