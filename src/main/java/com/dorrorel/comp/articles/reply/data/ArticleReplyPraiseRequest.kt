/*
 * Holds a reply id and an add flag for a praise request.
 */
package com.dorrorel.comp.articles.reply.data

data class ArticleReplyPraiseRequest(
        val add: Boolean,
        val replyId: Long
)
