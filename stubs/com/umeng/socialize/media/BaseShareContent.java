// Stand-in for Umeng social 4.x's BaseShareContent (com.umeng.socialize, not served): the title,
// text, target URL and image of a share.
package com.umeng.socialize.media;

public abstract class BaseShareContent {

    private String mTitle;
    private String mShareContent;
    private String mTargetUrl;
    private UMImage mShareImage;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setShareContent(String shareContent) {
        mShareContent = shareContent;
    }

    public void setTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
    }

    public void setShareImage(UMImage shareImage) {
        mShareImage = shareImage;
    }
}
