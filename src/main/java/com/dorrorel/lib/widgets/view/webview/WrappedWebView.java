/*
 * Common WebView subclass, extended by TransparentWebView. Its four constructors pass their
 * arguments to WebView unchanged, so it adds no behaviour of its own.
 */
package com.dorrorel.lib.widgets.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 应用内统一使用的 WebView
 */
public class WrappedWebView extends WebView {

    public WrappedWebView(Context context) {
        super(context);
    }

    public WrappedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrappedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WrappedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
