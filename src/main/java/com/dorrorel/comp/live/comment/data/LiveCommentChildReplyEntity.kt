/*
 * Maps a nested reply from JSON with Gson, renaming keys such as "id" to childId and "status" to
 * childStatus.
 */
package com.dorrorel.comp.live.comment.data

import com.google.gson.annotations.SerializedName

data class LiveCommentChildReplyEntity(
        @SerializedName("id") var childId: Long,
        @SerializedName("content") var childContent: String,
        @SerializedName("userId") var childUserId: Long,
        @SerializedName("userName") var childUserName: String,
        @SerializedName("parentUserId") var childParentUserId: Long,
        @SerializedName("parentUserName") var childParentUserName: String,
        @SerializedName("status") var childStatus: Int
) {
    var articleId = 0L
    var isLocal = false
    /**
     * Like articleId and isLocal, this sits outside the constructor, so copy(), equals() and
     * hashCode() ignore it.
     */
    var parentId = 0L
    val isCheckOkay get() = childStatus == 0
}
