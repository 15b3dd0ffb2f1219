/*
 * Gson model grouping the likes, collects and comments sections, and any of the three may be null.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class Interaction(
    @SerializedName("likes")
    var likes: Likes?,

    @SerializedName("collects")
    var collects: Collects?,

    @SerializedName("comments")
    var comments: Comments?
)
