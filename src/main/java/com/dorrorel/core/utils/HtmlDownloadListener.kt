/*
 * Callback that receives downloaded HTML text, or an empty string.
 */
package com.dorrorel.core.utils

abstract class HtmlDownloadListener {
    abstract fun onTextHtmlCallBack(textHtml: String)
}
