package com.dorrorel.activity.view.webview;

/**
 * AnimatableWebView's listener: the header/footer pulls of HeaderFooterWebViewListener, plus the
 * swap of the content and flight web views after a page has loaded.
 */
public interface AnimatableWebViewListener extends HeaderFooterWebViewListener {

    void onSwap(HeaderFooterWebView contentView, HeaderFooterWebView flightView);
}
