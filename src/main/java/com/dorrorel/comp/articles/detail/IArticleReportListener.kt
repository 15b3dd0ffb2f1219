/*
 * Handles report requests for a top-level reply and for a child reply through separate methods.
 */
package com.dorrorel.comp.articles.detail

import com.dorrorel.comp.articles.reply.data.ArticleChildReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItem

interface IArticleReportListener {
    fun onReport(item: ArticleReplyItem)
    fun onChildReport(item: ArticleChildReplyItem)
}
