/*
 * A single callback for reporting one ArticleReplyDetailItem.
 */
package com.dorrorel.comp.articles.reply

import com.dorrorel.comp.articles.reply.data.ArticleReplyDetailItem

interface IArticleReplyReportListener {
    fun onReport(item: ArticleReplyDetailItem)
}
