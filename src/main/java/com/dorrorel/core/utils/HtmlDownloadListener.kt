package com.dorrorel.core.utils

/**
 * Called with an empty string when the download fails or returns no body.
 */
interface HtmlDownloadListener {
    fun onTextHtmlCallBack(textHtml: String?)
}
