package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Creator data of the last seven days, as display strings.
 */
@Parcelize
data class getCreatHomeSeevenBean(
    @SerializedName("fans")
    var fans: String = "",
    @SerializedName("visitor")
    var visitor: String = "",
    @SerializedName("watchs")
    var watchs: String = "",
    @SerializedName("interact")
    var interact: String = ""
) : Parcelable
