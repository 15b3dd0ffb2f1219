/*
 * Holds one reward record as string fields that default to empty, parcelable between Android
 * components and usable as a list item.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RewardList(
    var puid: String = "",
    var type: String = "",
    var tid: String = "",
    var title: String = "",
    var thumbnail: String = "",
    var uid: String = "",
    var avatar: String = "",
    var nickname: String = "",
    var count: String = "",
    var create_time: String = "",
    var ttype: String = ""
) : Parcelable, MultiItemEntity {
    /**
     * Always returns 0, so every RewardList counts as one item type in a multi-type adapter.
     */
    override fun getItemType(): Int = 0
}
