package com.dorrorel.activity.view.webview;

/**
 * Asked by HeaderFooterWebView whether its header or footer may be pulled, and told when one is
 * pulled fully out to load.
 */
public interface HeaderFooterWebViewListener {

    boolean canHeaderPullDown();

    boolean canFooterPullUp();

    void onHeaderLoad();

    void onFooterLoad();
}
