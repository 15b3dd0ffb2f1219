package com.dorrorel.comp.newcommunity.publish.data

import com.google.gson.annotations.SerializedName

/**
 * Response of the member-info request: the member's collection counts (notes, topics, albums),
 * which the user center broadcasts as a CollectCountEvent.
 */
data class MemberInfo(
    @SerializedName("collects")
    var collects: String? = null,
    @SerializedName("collects_topics")
    var collects_topics: String? = null,
    @SerializedName("collects_album")
    var collects_album: String = ""
)
