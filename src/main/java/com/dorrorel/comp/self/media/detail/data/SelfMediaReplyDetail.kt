/*
 * Holds one page of reply detail from JSON: the main reply, its child replies, and whether more
 * follow.
 */
package com.dorrorel.comp.self.media.detail.data

import com.google.gson.annotations.SerializedName

data class SelfMediaReplyDetail(
    @SerializedName("hasMore") var hasMore: Boolean,
    @SerializedName("main") var parent: SelfMediaReplyDetailItem,
    @SerializedName("list") var children: List<SelfMediaReplyDetailItem>

)
