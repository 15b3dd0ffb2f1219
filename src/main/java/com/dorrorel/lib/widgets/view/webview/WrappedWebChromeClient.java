package com.dorrorel.lib.widgets.view.webview;

import android.webkit.WebChromeClient;

/**
 * 应用内 WebView 使用的 WebChromeClient，按需重写其中的回调
 */
public class WrappedWebChromeClient extends WebChromeClient {
}
