package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One contact of the private-message contact list. flag "3" marks mutual followers; char is the
 * contact's index letter, empty when it has none.
 */
@Parcelize
data class ContListBean(
    @SerializedName("fuid")
    var fuid: String = "",
    @SerializedName("nickname")
    var nickname: String = "",
    @SerializedName("avatar")
    var avatar: String = "",
    @SerializedName("char")
    var char: String? = null,
    @SerializedName("flag")
    var flag: String = ""
) : Parcelable
