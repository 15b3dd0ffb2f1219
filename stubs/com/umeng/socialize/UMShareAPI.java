// Stand-in for Umeng social 6.x's UMShareAPI (com.umeng.socialize, not served): no platform client
// is installed or reachable in this build, so a sign-in answers onCancel and never grants a login.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_DELETE = 1;

    // Umeng common 9.4.4's UMConfigure.init looks for this field: a UMShareAPI without it is taken for a share SDK
    // older than 7.1, which it toasts about at start.
    private static boolean isZyb;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener != null) {
            mHandler.post(() -> listener.onCancel(platform, ACTION_AUTHORIZE));
        }
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener != null) {
            mHandler.post(() -> listener.onCancel(platform, ACTION_DELETE));
        }
    }
}
