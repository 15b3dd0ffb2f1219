/*
 * One page of parsed replies, with hasMore telling whether another page exists.
 */
package com.dorrorel.comp.self.media.detail.data

import com.google.gson.annotations.SerializedName

data class SelfMediaReplyItemList(
    @SerializedName("hasMore")
    var hasMore: Boolean = false,
    @SerializedName("list")
    var items: MutableList<SelfMediaReplyItem>
)
