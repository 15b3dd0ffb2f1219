/*
 * A Gson-mapped reply-detail page: the main reply under "main", its child replies under "list",
 * and whether more pages follow.
 */
package com.dorrorel.comp.articles.reply.data

import com.google.gson.annotations.SerializedName

data class ArticleReplyDetail(
        @SerializedName("hasMore")
        var hasMore: Boolean,
        @SerializedName("main")
        var parent: ArticleReplyDetailItem,
        @SerializedName("list")
        var children: List<ArticleReplyDetailItem>
)
