// Stand-in for TUIKit's GeneralConfig (com.tencent.qcloud.tim.uikit, not served): general kit settings.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
    private boolean mShowRead;
    private String mAppCacheDir;

    public void setShowRead(boolean showRead) {
        mShowRead = showRead;
    }

    public String getAppCacheDir() {
        return mAppCacheDir;
    }

    public void setAppCacheDir(String appCacheDir) {
        mAppCacheDir = appCacheDir;
    }
}
