/*
 * Joins the WebViewGetter and IMessage contracts and adds a load-success callback.
 */
package com.dorrorel.comp.articles.detail

import com.dorrorel.comp.js.WebViewGetter

interface IMarketDetailInteractor : WebViewGetter, IMessage {
    fun onLoadSuccess()
}
