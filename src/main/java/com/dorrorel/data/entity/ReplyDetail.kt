/*
 * Gson fills parent from the JSON key main and children from list, alongside the hasMore flag.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class ReplyDetail(

    @SerializedName("hasMore")
    var hasMore: Boolean,

    @SerializedName("main")
    var parent: ReplyDetailItem,

    @SerializedName("list")
    var children: List<ReplyDetailItem>
)
