/*
 * WebView page callbacks that a bridge handles; shouldOverrideUrlLoading returns true when it
 * consumed the load.
 */
package com.dorrorel.activity.web.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface JSWebViewClientInterface {

	boolean shouldOverrideUrlLoading(WebView view, String url);

	void onPageStarted(WebView view, String url, Bitmap favicon);

	void onPageFinished(WebView view, String url);
}
