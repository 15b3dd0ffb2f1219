package com.dorrorel.activity.view.webview;

/**
 * Told when HeaderFooterWebView's loading header or footer animation has ended.
 */
public interface HeaderFooterWebViewAnimatorListener {

    void onHeaderAnimatorEnd();

    void onFooterAnimatorEnd();
}
