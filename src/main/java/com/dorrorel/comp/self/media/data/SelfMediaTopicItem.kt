/*
 * Holds one topic entry that Gson fills from the listed JSON keys. The generated Parcelable lets
 * it pass between Android components, and it serves as a multi-type list entity whose type is
 * fixed.
 */
package com.dorrorel.comp.self.media.data

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SelfMediaTopicItem(
        @SerializedName("thid") var thid: Long = 0,
        @SerializedName("title") var title: String = "",
        @SerializedName("message") var message: String = "",
        @SerializedName("image") var image: String = "",
        @SerializedName("views") var views: String = "",
        @SerializedName("isRecommend") var isRecommend: Int = 0,
        @SerializedName("webLink") var webLink: String = ""
) : Parcelable, MultiItemEntity {
    /**
     * Every instance reports type 1, so a multi-type adapter maps each topic to the layout
     * registered for that type.
     */
    override fun getItemType(): Int = 1
}
