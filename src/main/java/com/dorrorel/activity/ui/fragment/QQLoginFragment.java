/*
 * Loads a remote login page in a WebView, switches a MultiStateView between loading, content and
 * error, and returns the login result to the caller. start opens it for a result with request code
 * 1010. When a finished URL is the callback page with new_qq=1 and oauth2=1, LocalWebViewClient
 * sets mCallbackPage and injects script that hands the page body's HTML to SourcePrinter.
 * SourcePrinter returns that HTML as the "qqLoginInfo" extra and finishes the activity. mError is
 * set on a load error and cleared by load(), and while set it keeps page events from leaving the
 * error view.
 */
package com.dorrorel.activity.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.helper.ActivityHelper;
import com.dorrorel.activity.utils.ReleaseManager;
import com.dorrorel.activity.utils.WebViewUtil;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class QQLoginFragment extends BaseFragment implements BackPressedListener {

    private static final String TAG = "QQLoginFragment";

    @InjectView(R.id.multi_state_view)
    MultiStateView mMultiStateView;

    @InjectView(R.id.web_view)
    WebView mWebView;

    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    private WebSettings mWebSettings;

    /**
     * Set by onReceivedError and cleared only by load(); while true, page start and finish events
     * leave the error view in place.
     */
    private boolean mError;

    /**
     * volatile because printSource runs on the WebView's JavaScript bridge thread, not on the UI
     * thread that sets this flag.
     */
    private volatile boolean mCallbackPage;

    private SnackUtil mSnackUtil;

    public static void start(BaseFragment fragment) {
        Intent intent = ActivityHelper.createIntent(fragment.getContext(), QQLoginFragment.class.getName());
        // The caller gets RESULT_OK with the "qqLoginInfo" extra under request code 1010; back()
        // finishes without setting a result.
        fragment.startActivityForResult(intent, 1010, 1);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater.inflate(R.layout.fragment_qq_login, container, false));

        // Proxy.supportWebview is called only when ReleaseManager.MAA_START is set.
        if (ReleaseManager.MAA_START) {
            com.mato.sdk.proxy.Proxy.supportWebview(getContext());
        }

        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // Images stay blocked until a page finishes without error; onPageFinished then unblocks
        // them.
        mWebSettings.setBlockNetworkImage(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setBackgroundResource(R.drawable.bg_transparent);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // Exposes SourcePrinter to page script as window.printSource, the name the injected
        // callback script calls.
        mWebView.addJavascriptInterface(new SourcePrinter(), "printSource");
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(new LocalWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());

        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getContext(), mLayoutSnack, R.layout.layout_snack);

        // The first load starts only after the WebView clients and the snack bar used by
        // onReceivedError are in place.
        load();
        return view;
    }

    @Override
    public void onDestroyView() {
        mWebView.destroy();

        SnackHelper.getInstance().destroy(this);

        super.onDestroyView();
    }

    @OnClick(R.id.layout_click_to_refresh)
    public void load() {
        mError = false;
        mWebView.loadUrl("http://www.carsite.example/register/weibo_api/qq/index.php?switch=app&v=new&oauth2=1");
    }

    @OnClick(R.id.layout_back)
    public void back() {
        getActivity().finish();
    }

    /**
     * Returns true when the WebView consumed back by going to its previous page; false leaves back
     * handling to the host.
     */
    @Override
    public boolean onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return false;
    }

    private class SourcePrinter {

        @JavascriptInterface
        public void printSource(String source) {
            // Calls made while any other page is showing are ignored, because onPageStarted clears
            // the flag on every navigation.
            if (!mCallbackPage) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("qqLoginInfo", source);
            getActivity().setResult(Activity.RESULT_OK, intent);

            getActivity().finish();
        }

    }

    private class LocalWebViewClient extends NBSWebViewClient {

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);

            mCallbackPage = false;

            if (!mError && mMultiStateView.getViewState() != MultiStateView.VIEW_STATE_LOADING) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only URLs accepted by WebViewUtil.checkUri are tested for the callback page.
            if (WebViewUtil.checkUri(QQLoginFragment.this, url)) {
                Uri newUrl = Uri.parse(url);

                String new_qq = newUrl.getQueryParameter("new_qq");
                String oauth2 = newUrl.getQueryParameter("oauth2");

                // All three must hold: the callback path prefix, new_qq equal to "1" and oauth2
                // equal to "1"; a missing parameter reads as null and fails the test.
                if (url.startsWith("http://www.carsite.example/register/weibo_api/qq/callback_app.php") && new_qq != null && new_qq.equals("1") && oauth2 != null && oauth2.equals("1")) {
                    // The flag is set before the script runs so printSource accepts the call, and
                    // the early return leaves the view state and image blocking untouched.
                    mCallbackPage = true;
                    view.loadUrl("javascript:window.printSource.printSource(document.getElementsByTagName('body')[0].innerHTML);");
                    super.onPageFinished(view, url);
                    return;
                }
            }

            super.onPageFinished(view, url);

            if (!mError) {
                mWebSettings.setBlockNetworkImage(false);

                if (mMultiStateView.getViewState() != MultiStateView.VIEW_STATE_CONTENT) {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // ERROR_TIMEOUT and ERROR_UNKNOWN get the timeout message; any other code gets the
            // generic connection error.
            if (errorCode == ERROR_TIMEOUT || errorCode == ERROR_UNKNOWN) {
                error(mSnackUtil, R.string.text_net_connect_time_out);
            } else {
                error(mSnackUtil, R.string.text_net_connect_error);
            }

            mError = true;
            // Loading is halted, and mError then keeps the failed load's later events from showing
            // loading or content.
            mWebView.stopLoading();

            if (mMultiStateView.getViewState() != MultiStateView.VIEW_STATE_ERROR) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        }
    }
}
