/*
 * WebView with a transparent background, built on WrappedWebView.
 */
package com.dorrorel.lib.widgets.view.webview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 背景透明的 WebView，用于浮在页面上的网页弹窗
 */
public class TransparentWebView extends WrappedWebView {

    public TransparentWebView(Context context) {
        super(context);
        // Set after the superclass constructor so it replaces the background the WebView set up;
        // each constructor repeats it because neither calls the other.
        setBackgroundColor(Color.TRANSPARENT);
    }

    public TransparentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
    }
}
