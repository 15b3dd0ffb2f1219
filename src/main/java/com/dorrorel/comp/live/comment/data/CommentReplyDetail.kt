/*
 * Holds a reply thread parsed by Gson: JSON key "main" fills parent and "list" fills children,
 * both of one item type.
 */
package com.dorrorel.comp.live.comment.data

import com.google.gson.annotations.SerializedName

data class CommentReplyDetail(
        @SerializedName("hasMore") var hasMore: Boolean,
        @SerializedName("main") var parent: LiveCommentReplyDetailItem,
        @SerializedName("list") var children: List<LiveCommentReplyDetailItem>
)
