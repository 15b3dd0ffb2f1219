/*
 * A page hosting a WebView: it exposes the view, loads or reloads URLs, sets cookies and toggles
 * JavaScript.
 */
package com.dorrorel.core.internal;

import android.webkit.WebView;

/**
 * 承载网页的页面
 */
public interface X5 {

    WebView get();

    void load(String url);

    void reload();

    void setCookie(String url, String cookie);

    void setJavaScriptEnabled(boolean enable);
}
