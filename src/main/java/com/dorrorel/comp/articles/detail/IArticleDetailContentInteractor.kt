/*
 * Callbacks for a view that shows article content: load results and scroll commands, plus WebView
 * access and messages.
 */
package com.dorrorel.comp.articles.detail

import com.dorrorel.comp.articles.detail.data.ArticleJsResult
import com.dorrorel.comp.js.WebViewGetterExt

interface IArticleDetailContentInteractor : WebViewGetterExt, IMessage{

    fun onLoadSuccess(result: ArticleJsResult?)

    fun onLoadFailure()


    fun scrollToBottom()

    fun scrollToTop()

}
