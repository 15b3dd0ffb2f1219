package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Private-message reply right of the creator; tupid "1" means granted.
 */
@Parcelize
data class SixinPressBean(
    @SerializedName("tupid")
    var tupid: String = ""
) : Parcelable
