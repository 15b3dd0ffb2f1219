/*
 * Base activity for Sina Weibo sharing and sign-in. Share responses that arrive in an intent, on
 * recreation or through onNewIntent, go to WeiboUtil with this activity as handler and are logged
 * in onResponse; SSO results are forwarded from onActivityResult. It also listens on the event bus
 * for ResponseEvent and, half a second later, passes the outcome to the listener a subclass sets,
 * unless the activity is paused by then.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.sinaweibo.WeiboAuthorizeListener;
import com.dorrorel.activity.utils.sinaweibo.WeiboUtil;
import com.dorrorel.activity.weibo.WeiboResponseActivity;

public class SinaWeiboActivity extends BaseActivity implements
        IWeiboHandler.Response, WeiboAuthorizeListener {
    private static final String TAG = SinaWeiboActivity.class.getSimpleName();
    private WeiboUtil mSinaWeiboUtil;
    /**
     * True between onPause and onResume; checked by the delayed bus callback.
     */
    private boolean mPaused;
    private WeiboResponseActivity.ResponseListener mListener;

    @Override
    public WeiboUtil getWeiboUtil() {
        // Created on first use, so subclasses and the lifecycle methods share one WeiboUtil.
        if (mSinaWeiboUtil == null) {
            mSinaWeiboUtil = new WeiboUtil(this);
        }
        return mSinaWeiboUtil;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            getWeiboUtil().setWeiboShareResponse(getIntent(), this);
        }

        // This registration is paired with unregister in onDestroy, so the bus stops delivering to
        // a destroyed activity.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getWeiboUtil().setWeiboShareResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Codes other than 0, 1 and 2 are ignored without logging.
        switch (baseResp.errCode) {
            case 0:
                Logger.t(TAG).i("succeed!");
                break;
            case 1:
                Logger.t(TAG).i("user cancelled");
                break;
            case 2:
                Logger.t(TAG).i("failed. error message = " + baseResp.errMsg);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getWeiboUtil().setSsoActivityResult(requestCode, resultCode, data);
    }

    public void onEventMainThread(final WeiboResponseActivity.ResponseEvent event) {
        // A null event or any nonzero responseCode counts as failure.
        final boolean success = event != null && event.responseCode == 0;
        postDelay(new Runnable() {
            @Override
            public void run() {
                // The check runs when the delay ends, so a pause or a listener change during the
                // 500 ms wait is honored.
                if (mListener != null && !isPaused()) {
                    mListener.onResponse(success, getString(R.string.text_share_success));
                }
            }
        }, 500L);
    }

    public void setResponseListener(WeiboResponseActivity.ResponseListener listener) {
        mListener = listener;
    }

    public boolean isPaused() {
        return mPaused;
    }
}
