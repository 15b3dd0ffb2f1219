/*
 * Declares the setup contract of a JS bridge: register a named JS method with a tag, attach the
 * WebView, and release everything in dispose.
 */
package com.dorrorel.comp.js;

import android.webkit.WebView;

import com.dorrorel.comp.js.utils.JsParamsParser;

/**
 * 安装
 */
@JSType
public interface Setup {
    /**
     * 注册方法
     *
     * @param jsTag 移动端设置的JS参数，表示注册方法的TAG
     */
    @JSExclude
    @JSMethod
    void register(String jsName, String sequence, String jsTag, JsParamsParser jsParamsParser);

    void setWebView(WebView webView);

    /**
     * 析构
     */
    void dispose();
}
