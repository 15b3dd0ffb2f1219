package com.dorrorel.comp.live.comment.data

import com.google.gson.annotations.SerializedName

/**
 * Maps the JSON keys "main" and "list"; "list" holds the page of child entities.
 */
data class CommentDetailEntity(
        @SerializedName("hasMore") var hasMore: Boolean,
        @SerializedName("main") var main: LiveCommentDetailMainEntity,
        @SerializedName("list") var list: List<LiveCommentDetailChildEntity>
)
