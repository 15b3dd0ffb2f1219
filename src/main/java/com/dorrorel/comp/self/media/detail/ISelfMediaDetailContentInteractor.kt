/*
 * Contract for the content view: scrolling, follow toggling and tracking, title visibility and
 * load results, with messaging and WebView access from its parents.
 */
package com.dorrorel.comp.self.media.detail

import com.dorrorel.comp.js.WebViewGetter
import com.dorrorel.comp.self.media.detail.data.SelfMediaJsResult

interface ISelfMediaDetailContentInteractor : IMessage, WebViewGetter {
    fun scrollToTop()
    fun scrollToBottom()
    fun addOrRemoveContentFollow()
    fun trackerFollow(value: String = "")
    fun onLoadSuccess(result: SelfMediaJsResult)
    /**
     * isShow is nullable, so implementers must handle a null value.
     */
    fun showOrHideTitle(isShow: Boolean?)
}
