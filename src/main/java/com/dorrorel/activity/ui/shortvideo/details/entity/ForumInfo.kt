/*
 * Gson model held in DetailInfo.forumInfo; absent keys leave the id at 0 and the name empty.
 */
package com.dorrorel.activity.ui.shortvideo.details.entity

import com.google.gson.annotations.SerializedName

class ForumInfo (
    @SerializedName("forumId")
    var forumId: Int = 0,
    @SerializedName("forumName")
    var forumName: String = ""
) {
}
