package com.dorrorel.lib.widgets.view.webview;

import android.webkit.WebViewClient;

/**
 * 应用内 WebView 使用的 WebViewClient，按需重写其中的回调
 */
public class WrappedWebViewClient extends WebViewClient {
}
