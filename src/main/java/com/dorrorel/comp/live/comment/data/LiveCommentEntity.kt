/*
 * Wraps one page of comment results: a hasMore flag defaulting to false, play info, and the JSON
 * "list" array exposed as items.
 */
package com.dorrorel.comp.live.comment.data

import com.google.gson.annotations.SerializedName

data class LiveCommentEntity(
    @SerializedName("hasMore")
    var hasMore: Boolean = false,
    @SerializedName("playInfo")
    var playInfo: LiveCommentPlayInfoEntity,
    @SerializedName("list")
    var items: List<CommentReplyEntity>,
)
