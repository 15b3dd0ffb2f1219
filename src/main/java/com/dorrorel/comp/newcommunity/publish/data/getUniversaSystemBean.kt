package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * System message switches of the notification settings; 1 means on.
 */
@Parcelize
data class getUniversaSystemBean(
    @SerializedName("sys_message")
    var sysMessage: Int = 0,
    @SerializedName("disturb")
    var disturb: Int = 0
) : Parcelable
