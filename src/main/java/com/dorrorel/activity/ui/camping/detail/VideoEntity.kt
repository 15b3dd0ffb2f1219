/*
 * Feed item holding a video thumbnail and URL, read by Gson from the "thumb" and "url" keys, and
 * reporting item type 75.
 */
package com.dorrorel.activity.ui.camping.detail

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity

data class VideoEntity(
    @SerializedName("thumb") var thumb: String = "",
    @SerializedName("url") var url: String = ""
) : BaseFeedEntity(), Parcelable {

    override fun getItemType() = 75
}
