/*
 * Runs the share flow for a ShareProxy. share() stores the caller's CallBack, then acts by type:
 * type 1 checks for Weibo and hands the Weibo text and image to WeiboUtil, types 2 and 3 stop with
 * a toast if Weixin is missing, and every other case passes the proxy's fields to ShareUtil.
 * onNewIntent hands Weibo's reply intent to WeiboUtil with this activity as the response handler.
 * A ResponseEvent on the bus drives the CallBack. The bus registration from onCreate is undone in
 * onDestroy, which also cancels Picasso requests tagged with this activity and destroys WeiboUtil.
 */
package com.dorrorel.activity.weibo;

import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.squareup.picasso.Picasso;
import com.umeng.social.ShareUtil;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.share.ShareListener;
import com.dorrorel.activity.utils.sinaweibo.WeiboAuthorizeUtil;
import com.dorrorel.activity.utils.sinaweibo.WeiboUtil;

public class ShareActivity extends FragmentContainerActivity implements
        IWeiboHandler.Response, ShareListener {

    private static final String TAG = "ShareActivity";
    private WeiboAuthorizeUtil mAuthorizeUtil;
    private ShareUtil mShareUtil;
    private WeiboUtil mWeiboUtil;
    /**
     * Replaced on every share() call, so only the latest caller is notified; it stays null until
     * share() runs, which onSuccess checks.
     */
    private CallBack mCallBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WeiboUtil is created first because WeiboAuthorizeUtil is built on it, and both work with
        // the same instance.
        mWeiboUtil = new WeiboUtil(this);
        mAuthorizeUtil = new WeiboAuthorizeUtil(mWeiboUtil);
        mShareUtil = new ShareUtil(this);
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Picasso.with(this).cancelTag(this);
        BusProvider.getInstance().unregister(this);
        mWeiboUtil.destroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mWeiboUtil.setWeiboShareResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Only codes 0, 1 and 2 are logged; any other code falls through the switch with no
        // effect.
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
        // Every result is forwarded to WeiboUtil's SSO handling, whatever its request code.
        mWeiboUtil.setSsoActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives ResponseEvents from the bus this activity joined in onCreate; code 0 leads to the
     * CallBack's onSuccess, codes 1 and 2 to the cancel and failure paths, and any other code is
     * ignored.
     */
    public void onEventMainThread(WeiboResponseActivity.ResponseEvent event) {
        switch (event.responseCode) {
            case 0: {
                onSuccess();
            }
            break;
            case 1: {
                onCancel();
            }
            break;
            case 2: {
                onFailure(getString(R.string.text_share_failed));
            }
            break;
        }
    }

    @Override
    public void share(int type, final ShareProxy proxy, CallBack callBack) {
        mCallBack = callBack;
        // 1: weibo, 2: weixin, 3: weixin timeline
        if (type == 1) {
            mAuthorizeUtil.checkInstall(new WeiboAuthorizeUtil.InstallCallBack() {
                @Override
                public void onStart() {
                    showProgress();
                }

                @Override
                public void onCallBack(boolean installed, String msg) {
                    hideProgress();
                    if (installed) {
                        mWeiboUtil.share(proxy.getWeiboContent(), proxy.getImageUrl());
                    } else {
                        onFailure(msg);
                    }
                }

                @Override
                public void onCancel() {
                    hideProgress();
                    ShareActivity.this.onCancel();
                }
            });
        } else if ((type == 2 || type == 3) &&
                !mShareUtil.isWeixinInstalled()) {
            UiUtils.toast(this, getString(R.string.text_weixin_not_installed));
        } else {
            // Reached for types 2 and 3 with Weixin installed and for any type value other than 1,
            // 2 or 3; only type 3 uses the timeline title.
            mShareUtil.share(type, type == 3 ? proxy.getTimelineTitle() : proxy.getTitle(),
                    proxy.getMessage(), proxy.getLink(), proxy.getImageUrl(), null);
        }
    }

    private void onSuccess() {
        if (mCallBack != null) {
            mCallBack.onSuccess(getString(R.string.text_share_success));
        }
    }

    private void onFailure(String msg) {
    }

    private void onCancel() {
    }

    private void showProgress() {
    }

    private void hideProgress() {
    }

    public interface CallBack {
        void onSuccess(String msg);

        void onFailure(String msg);

        void onCancel(String msg);
    }

    public static class SimpleCallBack implements CallBack {
        @Override
        public void onSuccess(String msg) {

        }

        @Override
        public void onFailure(String msg) {

        }

        @Override
        public void onCancel(String msg) {

        }
    }
}
