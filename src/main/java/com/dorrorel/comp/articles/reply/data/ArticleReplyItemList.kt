/*
 * Holds one page of parsed article replies plus the hasMore flag sent with the list.
 */
package com.dorrorel.comp.articles.reply.data

import com.google.gson.annotations.SerializedName

data class ArticleReplyItemList(
        @SerializedName("hasMore")
        var hasMore: Boolean = false,
        @SerializedName("list")
        var items: List<ArticleReplyItem>)
