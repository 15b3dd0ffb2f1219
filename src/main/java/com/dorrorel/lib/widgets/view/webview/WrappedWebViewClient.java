package com.dorrorel.lib.widgets.view.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 应用内 WebView 使用的 WebViewClient，按需重写其中的回调
 * isFailure() tells onPageFinished whether the page being loaded reported an error.
 */
public class WrappedWebViewClient extends WebViewClient {

    private boolean mFailure;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mFailure = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        mFailure = true;
    }

    public boolean isFailure() {
        return mFailure;
    }
}
