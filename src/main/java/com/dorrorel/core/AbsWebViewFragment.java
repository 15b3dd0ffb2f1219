/*
 * Base for fragments that show a WebView returned by get(). Once the subclass builds its view in
 * createView(), setup() configures that WebView's settings, adds user-agent text from the
 * hook_user_agent hook and installs wrapped view and chrome clients. load(), reload(), setCookie()
 * and setJavaScriptEnabled() implement the X5 interface by acting on that same WebView, with
 * cookie text taken from the hook_cookie hook. The lifecycle overrides wrap each super call in NBS
 * session calls for tracing.
 */
package com.dorrorel.core;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.basic.hooks.HookService;
import com.dorrorel.basic.hooks.IHook;
import com.dorrorel.basic.utils.AppUtilsKt;
import com.dorrorel.core.internal.X5;
import com.dorrorel.core.utils.WebViewUtil;
import com.dorrorel.lib.widgets.view.webview.WrappedWebChromeClient;
import com.dorrorel.lib.widgets.view.webview.WrappedWebViewClient;

import java.util.HashMap;
import java.util.Map;

import nucleus5.presenter.Presenter;

/**
 * WebView Fragment
 *
 */

public abstract class AbsWebViewFragment<PresenterType extends Presenter<?>>
        extends AbsFragment<PresenterType> implements X5 {

    private static final String TAG = "AbsWebViewFragment";

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.core.AbsWebViewFragment", container);
        // createView must leave get() returning a usable WebView, because setup() runs straight
        // after and reads its settings.
        View view = createView(inflater, container, savedInstanceState);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.core.AbsWebViewFragment");
        return view;
    }

    @Override
    public void load(String url) {

        // The version header carries the app's version name and is left out when the fragment is
        // not attached to a context.
        Map<String, String> headers = new HashMap<>();
        if (getContext() != null) {
            headers.put("version", AppUtilsKt.getVersionName(getContext()));
        }
        PrivacyChecker.Companion.getInstance().isAuthorized();

        get().loadUrl(url, headers);
    }

    @Override
    public void reload() {
        get().reload();
    }

    @Override
    public void setCookie(String url, String element) {
        // The value written for url is whatever readCookie() returns; when no hook is registered
        // or it yields null, no cookie is written.
        String cookie = readCookie();
        if (null != cookie) WebViewUtil.setCookie(getContext(), url, cookie);
    }

    @Override
    public void setJavaScriptEnabled(boolean flag) {
        get().getSettings().setJavaScriptEnabled(flag);
    }

    public void setAllowClose() {
        // With back history in the WebView, a close control is enabled that finishes the host;
        // with none, it is turned off.
        if (get().canGoBack()) {
            allowClose(true, new OnCloseClickListener() {
                @Override
                public void onClose() {
                    finish();
                }
            });
        } else {
            allowClose(false);
        }
    }

    protected void setup() {
        WebView webView = get();

        WebSettings settings = webView.getSettings();

        settings.setSupportZoom(false);
        // Text zoom is set explicitly to 100 percent so page text is not scaled.
        settings.setTextZoom(100);

        // Wide viewport together with overview mode lets pages honour their viewport meta width
        // and start zoomed out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // 开启数据存储功能
        settings.setDomStorageEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);
        // File and content URLs may be loaded, while the two settings below stop scripts in file
        // URLs from reading other files or other origins.
        settings.setAllowFileAccess(true);

        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // setMixedContentMode exists only from API 21; compatibility mode lets some insecure
        // subresources load on secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The hook's result is cast to String; with no hook registered, the default user agent
        // stays unchanged.
        IHook ua = HookService.INSTANCE.get("hook_user_agent");
        if (ua != null)
            WebViewUtil.addUserAgent(get(), (String) ua.onHook(null));

        // 设置webViewClient和webChromeClient
        WebViewClient webViewClient = new WrappedWebViewClient();

        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(webViewClient);
        } else {
            NBSWebLoadInstrument.setWebViewClient((WebView)webView, webViewClient);
        }
        webView.setWebChromeClient(new WrappedWebChromeClient());
    }

    protected String readCookie() {
        IHook hook = HookService.INSTANCE.get("hook_cookie");
        // Returns null when no hook_cookie hook is registered, and otherwise the hook's result
        // cast to String.
        return hook != null ? (String) hook.onHook(null) : null;
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each NBS begin call runs before super and each end call after it, so the trace covers
        // the framework's own work in that callback.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.core.AbsWebViewFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.core.AbsWebViewFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.core.AbsWebViewFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.core.AbsWebViewFragment");
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
