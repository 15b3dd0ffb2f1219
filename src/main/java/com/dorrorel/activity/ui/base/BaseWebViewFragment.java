/*
 * Hosts a web page with a progress bar, a tap-to-retry layout and an error snack bar.
 * onViewCreated checks that the views are bound, configures the WebView and installs a client. The
 * client's callbacks switch which view is visible and call overridable hooks: onPageStarted and
 * onPageFinished can take over that switch by returning true, and shouldOverrideUrlLoading can
 * redirect or block a URL. The mError flag is set on a load error and cleared only by refresh or
 * load.
 */
package com.dorrorel.activity.ui.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.dorrorel.activity.R;
import com.dorrorel.activity.exception.InitializeException;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public abstract class BaseWebViewFragment extends BaseFragment implements BackPressedListener {

    private static final String TAG = BaseWebViewFragment.class.getSimpleName();

    private static final String REQUEST_PARAMETER_FROM_APP = "fromType";
    private static final String REQUEST_VALUE_FROM_APP = "app";

    @InjectView(R.id.web_view)
    @Optional
    public WebView mWebView;

    @InjectView(R.id.progress_bar)
    @Optional
    public ProgressBar mProgressBar;

    @InjectView(R.id.layout_click_to_refresh)
    @Optional
    public View mLayoutClickToRefresh;

    @InjectView(R.id.layout_snack)
    @Optional
    public FrameLayout mLayoutSnack;

    public SnackUtil mSnackUtil;
    public int mErrorResId;

    /**
     * Set by onReceivedError; refresh and load clear it before loading again.
     */
    private boolean mError;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mErrorResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error,
                R.drawable.drawable_of_net_error_white);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);

        // All three views are optional bindings, so a layout that lacks any of them fails here
        // rather than later in the client callbacks.
        if (null == mWebView || null == mProgressBar || null == mLayoutClickToRefresh)
            throw new InitializeException("初始化错误,请保证WebView/ProgressBar/刷新布局的Id与本页初始化时保持一致");

        mLayoutClickToRefresh.setVisibility(View.GONE);

        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setTextZoom(100);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setDomStorageEnabled(true);

        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setBackgroundColor(Color.TRANSPARENT);

        mWebView.setWebViewClient(new NBSWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // No model, or a model with intercept false and no url, falls back to the default
                // handling. Intercept false with a url loads that url instead and returns true.
                // Intercept true returns true without loading anything, so the navigation is
                // dropped.
                boolean result = true;

                OverrideUrlModel overrideUrlModel = BaseWebViewFragment.this.shouldOverrideUrlLoading(view, url);
                if (null == overrideUrlModel || !overrideUrlModel.intercept) {
                    if (null != overrideUrlModel && null != overrideUrlModel.url) {
                        view.loadUrl(overrideUrlModel.url);
                    } else {
                        result = super.shouldOverrideUrlLoading(view, url);
                    }
                }
                return result;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // A true result from the hook skips the default visibility change.
                if (BaseWebViewFragment.this.onPageStarted(view, url, favicon)) return;

                // After an error, the retry layout stays visible until refresh or load clears
                // mError.
                if (!mError) {
                    fadeGone(true, mProgressBar);
                    fadeGone(false, mWebView, mLayoutClickToRefresh);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The hook is always called, with success false after an error. The default
                // visibility change runs only if the hook returns false and no error has occurred.
                if (!BaseWebViewFragment.this.onPageFinished(!mError, view, url) && !mError) {
                    fadeGone(false, mProgressBar, mLayoutClickToRefresh);
                    fadeGone(true, mWebView);
                }

                // Called only when no error occurred.
                if (!mError) onPageSuccessFinished();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // The flag outlasts this page: later page callbacks keep the retry layout shown
                // until it is cleared.
                mError = true;
                mSnackUtil.setBackgroundResId(mErrorResId);
                mSnackUtil.show(R.string.text_net_connect_error);

                fadeGone(true, mLayoutClickToRefresh);
                fadeGone(false, mProgressBar, mWebView);

                mWebView.stopLoading();
            }
        });

    }

    protected void onPageSuccessFinished() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception from the WebView is swallowed so that the fragment's lifecycle call still
        // completes.
        try {
            mWebView.onResume();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            mWebView.onPause();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the client first keeps later WebView callbacks from reaching the handlers
        // above.
        mWebView.setWebViewClient(null);
        mWebView.stopLoading();
        SnackHelper.getInstance().destroy(this);
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when the web history consumed the back press; false leaves it to the
        // caller.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Bound to the retry layout's click; clearing mError lets the reloaded page's callbacks update
     * visibility again.
     */
    @OnClick(R.id.layout_click_to_refresh)
    @Optional
    public void refresh() {
        mError = false;
        mWebView.reload();
    }

    protected boolean onPageStarted(WebView view, String url, Bitmap favicon) {
        return false;
    }

    protected boolean onPageFinished(boolean success, WebView view, String url) {
        return false;
    }

    /**
     * Return null for default handling, or a model from createOverrideUrlModel to redirect or
     * block the URL.
     */
    protected OverrideUrlModel shouldOverrideUrlLoading(WebView view, String url) {
        return null;
    }

    protected void load(String url) {
        mError = false;
        mWebView.loadUrl(url);
    }

    /**
     * OverrideUrlModel is an inner class that needs an enclosing fragment, which this method
     * supplies.
     */
    protected OverrideUrlModel createOverrideUrlModel(boolean intercept, String url) {
        return new OverrideUrlModel(intercept, url);
    }

    /**
     * 添加移动类型后缀
     * 1.原地址中存在该后缀，则直接返回原地址；
     * 2.不存在则添加后缀后返回；
     * 3.原地址为null时，抛出异常NullPointerException
     *
     * @param originalUrl 原始地址
     * @return 添加移动类型后缀的地址
     */
    protected String attach(String originalUrl) {
        // For a/page the result is a/page?&fromType=app, and for a/page?x=1 it is
        // a/page?x=1&fromType=app. A URL that already contains the text fromType anywhere is
        // returned unchanged.
        String newUrl = originalUrl;
        if (!newUrl.contains(REQUEST_PARAMETER_FROM_APP)) {
            if (!newUrl.contains("?")) {
                newUrl += "?";
            }
            newUrl += "&" + REQUEST_PARAMETER_FROM_APP + "=" + REQUEST_VALUE_FROM_APP;
        }
        return newUrl;
    }

    /**
     * Its fields are private, but the enclosing fragment's client reads them directly.
     */
    public class OverrideUrlModel {
        private boolean intercept;
        private String url;

        public OverrideUrlModel(boolean intercept, String url) {
            this.intercept = intercept;
            this.url = url;
        }
    }

}
