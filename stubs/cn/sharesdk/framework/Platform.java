// Stand-in for ShareSDK's Platform (cn.sharesdk, not served): a share/sign-in target. No platform client
// is reachable, so isClientValid() is false and every share or sign-in answers onError.
package cn.sharesdk.framework;

public abstract class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_WXMINIPROGRAM = 11;

    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;
    private boolean mSsoDisabled;

    public abstract String getName();

    /**
     * Always false here, where ShareSDK reports whether the platform's client app is installed.
     */
    public boolean isClientValid() {
        return false;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void SSOSetting(boolean disabled) {
        mSsoDisabled = disabled;
    }

    public void removeAccount(boolean removeCookie) {
        mDb.clear();
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    /**
     * Reports onError through fail() instead of sharing, unlike ShareSDK, which sends the content
     * and reports the outcome to the listener; showUser likewise fails instead of fetching user
     * info.
     */
    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    private void fail(int action) {
        if (mListener != null) {
            mListener.onError(this, action, new IllegalStateException(getName() + " client is not available"));
        }
    }

    /** What to share: text, link and image. */
    public static class ShareParams {
        private String mTitle;
        private String mText;
        private String mTitleUrl;
        private String mUrl;
        private String mImageUrl;
        private String mImagePath;
        private String mSite;
        private String mSiteUrl;
        private int mShareType;

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public String getText() {
            return mText;
        }

        public void setText(String text) {
            mText = text;
        }

        public String getTitleUrl() {
            return mTitleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            mTitleUrl = titleUrl;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public String getImageUrl() {
            return mImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
        }

        public String getImagePath() {
            return mImagePath;
        }

        public void setImagePath(String imagePath) {
            mImagePath = imagePath;
        }

        public String getSite() {
            return mSite;
        }

        public void setSite(String site) {
            mSite = site;
        }

        public String getSiteUrl() {
            return mSiteUrl;
        }

        public void setSiteUrl(String siteUrl) {
            mSiteUrl = siteUrl;
        }

        public int getShareType() {
            return mShareType;
        }

        public void setShareType(int shareType) {
            mShareType = shareType;
        }
    }
}
