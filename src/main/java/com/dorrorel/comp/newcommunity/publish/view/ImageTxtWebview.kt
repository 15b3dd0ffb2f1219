package com.dorrorel.comp.newcommunity.publish.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView of the image-text detail page. The page talks to the app through a bridge object whose
 * @JavascriptInterface methods it calls by name.
 */
class ImageTxtWebview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    /**
     * Registers the bridge object for the page; without a namespace it is exposed as "_dsbridge".
     */
    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    fun addJavascriptObject(bridge: Any, namespace: String?) {
        settings.javaScriptEnabled = true
        addJavascriptInterface(bridge, namespace ?: "_dsbridge")
    }
}
