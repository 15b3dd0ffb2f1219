// Stand-in for Umeng social 4.x's UMSocialService (com.umeng.socialize, not served): the share
// platforms are not part of this build, so each post reports onStart and then a failed onComplete.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {

    /** Status code of a share that did not go out. */
    public static final int ST_CODE_SHARE_FAILED = 40000;

    private final Config mConfig = new Config();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseShareContent mShareMedia;

    public Config getConfig() {
        return mConfig;
    }

    public void setShareMedia(BaseShareContent shareMedia) {
        mShareMedia = shareMedia;
    }

    public void postShare(Activity activity, final SHARE_MEDIA platform, final SnsPostListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart();
        mHandler.post(() -> listener.onComplete(platform, ST_CODE_SHARE_FAILED, null));
    }

    public static class Config {

        private boolean mToast = true;

        public void closeToast() {
            mToast = false;
        }
    }
}
