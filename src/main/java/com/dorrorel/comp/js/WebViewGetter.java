/*
 * Supplies a WebView and a ContextHelper through two getters.
 */
package com.dorrorel.comp.js;

import android.webkit.WebView;

import com.dorrorel.comp.navigator.ContextHelper;

public interface WebViewGetter {
    WebView get();

    ContextHelper getActivityHelper();
}
