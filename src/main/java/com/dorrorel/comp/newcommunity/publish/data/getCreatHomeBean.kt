package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Creator center header: the creator's profile and which features are unlocked (right 1 unlocked, 0 locked).
 */
@Parcelize
data class getCreatHomeBean(
    @SerializedName("avatar")
    var avatar: String = "",
    @SerializedName("username")
    var username: String = "",
    @SerializedName("fans")
    var fans: String = "",
    @SerializedName("level")
    var level: Int = 0,
    @SerializedName("contentRight")
    var contentRight: Int = 0,
    @SerializedName("albumRight")
    var albumRight: Int = 0,
    @SerializedName("commentRight")
    var commentRight: Int = 0,
    @SerializedName("privateRight")
    var privateRight: Int = 0
) : Parcelable
