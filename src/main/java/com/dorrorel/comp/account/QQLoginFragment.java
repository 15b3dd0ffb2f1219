/*
 * Runs a third-party login page inside a WebView and returns the page's result to the calling
 * activity. createView inflates the layout and adds a WebView built in code. setup configures that
 * WebView and loads the start page, while the chrome client drives the progress bar. When a page
 * finishes at the callback address with new_qq=1 and oauth2=1, the page client sets
 * mResultExpected and injects script that passes the page body's HTML to the JavaScript bridge.
 * The bridge accepts one payload per such page, puts it in the result intent under "qqLoginInfo"
 * with result code 1014, and finishes the activity.
 */
package com.dorrorel.comp.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.orhanobut.logger.Logger;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.AbsWebViewFragment;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.webview.WrappedWebChromeClient;
import com.dorrorel.lib.widgets.view.webview.WrappedWebView;

public class QQLoginFragment extends AbsWebViewFragment {
    /**
     * Created in addWebView rather than bound from the layout, so it stays null until createView
     * runs; get() exposes it to the base class.
     */
    protected WrappedWebView mWebView;
    /**
     * Gate between the page client and the bridge: set only just before the script is injected,
     * and cleared on every page start and after one delivery. It is volatile because bridge
     * methods run on a WebView thread, not the UI thread.
     */
    private volatile boolean mResultExpected;
    @BindView(R.id.multi_state_view)
    MultiStateLayout mMultiStateView;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.pb)
    ProgressBar mPb;

    /**
     * Uses 1014 as the request code, the same number printSource passes as its result code.
     */
    public static void openForResult(ContextHelper helper) {
        AccountContainerActivityKt.openForResult(helper, 1014, QQLoginFragment.class.getName(), null, 1);
    }

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // addWebView must run here, before anything calls get or setup, because the WebView is not
        // part of the inflated layout.
        View view = inflater.inflate(R.layout.fragment_qq_login, container, false);
        setContentView(view);
        initToolBar();
        addWebView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mWebView.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The up button finishes without setResult, so the caller receives no login payload.
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }

        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public WrappedWebView get() {
        return mWebView;
    }

    @Override
    protected void setup() {
        super.setup();
        configWebView();
        mPb.setVisibility(View.INVISIBLE);
        mPb.setProgress(0);
        // Start page of the flow; a result is only produced when a later page passes the callback
        // check in LocalWebViewClient.
        mWebView.loadUrl("https://www.site.example/register/weibo_api/qq/index.php?switch=app&v=new&oauth2=1");
    }

    private void configWebView() {
        int sdkInt = Build.VERSION.SDK_INT;
        WebSettings settings = mWebView.getSettings();
        // JavaScript has to be enabled both for the injected javascript: URL and for the bridge
        // call that script makes.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        // With LOAD_NO_CACHE, every page in the flow is fetched from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setBackgroundResource(R.drawable.bg_transparent);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // The page hands the login result back through this bridge
        mWebView.addJavascriptInterface(new SourcePrinter(), "printSource");
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(new LocalWebViewClient());
        mWebView.setWebChromeClient(new LoginChromeClient());
    }

    private void initToolBar() {
        setHasOptionsMenu(true);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        setTitle(null);
    }

    private void addWebView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mWebView = new WrappedWebView(getContext());
        // Index 0 makes the WebView the first child of the container, so any views the layout
        // already placed there draw over it.
        mFlContainer.addView(mWebView, 0, layoutParams);
    }

    private class LocalWebViewClient extends NBSWebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Any new page revokes a pending delivery, so only a payload from the page that just
            // matched is accepted.
            mResultExpected = false;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Uri uri = Uri.parse(url);
            String qqAuth = uri.getQueryParameter("new_qq");
            String closePage = uri.getQueryParameter("oauth2");
            // Both the https and http forms of the callback address are accepted, and both query
            // parameters must equal "1": "?new_qq=1&oauth2=1" triggers the injection, while
            // new_qq=0 or a missing oauth2 leaves the page alone.
            if (url.startsWith("https://www.site.example/register/weibo_api/qq/callback_app.php")
                    || url.startsWith("http://www.site.example/register/weibo_api/qq/callback_app.php")) {
                if (qqAuth != null && qqAuth.equals("1")) {
                    if (closePage != null && closePage.equals("1")) {
                        mResultExpected = true;
                        // The script reads the innerHTML of the first body element and passes it
                        // to the bridge as one string.
                        view.loadUrl("javascript:window.printSource.printSource("
                                + "document.getElementsByTagName('body')[0].innerHTML);");
                    }
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private class LoginChromeClient extends WrappedWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // mPb becomes null once the view binding is cleared, which can happen while a page is
            // still loading.
            if (mPb != null) {
                // At 100 the bar is hidden; any lower value shows it and sets the progress, e.g.
                // 40 shows a bar at 40.
                if (newProgress == 100) {
                    mPb.setVisibility(View.INVISIBLE);
                } else {
                    if (mPb.getVisibility() != View.VISIBLE) {
                        mPb.setVisibility(View.VISIBLE);
                    }
                    mPb.setProgress(newProgress);
                }
            }
        }
    }

    private class SourcePrinter {
        @JavascriptInterface
        public void printSource(String info) {
            // Drops calls that arrive without a matched callback page, and clearing the flag lets
            // only the first call after a match through.
            if (!mResultExpected) {
                return;
            }
            mResultExpected = false;
            Intent intent = new Intent();
            intent.putExtra("qqLoginInfo", info);
            Logger.i("QQ登录返回的数据: " + info);
            // The result code matches the request code from openForResult, and the extra carries
            // the raw body HTML.
            getActivity().setResult(1014, intent);
            getActivity().finish();
        }
    }
}
