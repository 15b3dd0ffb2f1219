package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One row of the follow / fans / recommend lists. The follow list names the followed user with the
 * f-prefixed fields; fans and recommendations use uid, nickname and avatar. flag is the follow
 * state: 1 followed, 2 follows back, 3 mutual, else not followed.
 */
@Parcelize
data class ContactData(
    @SerializedName("uid")
    var uid: Long = 0L,
    @SerializedName("nickname")
    var nickname: String = "",
    @SerializedName("avatar")
    var avatar: String = "",
    @SerializedName("fuid")
    var fuid: Long = 0L,
    @SerializedName("fusername")
    var fusername: String = "",
    @SerializedName("favatar")
    var favatar: String = "",
    @SerializedName("threads")
    var threads: String = "",
    @SerializedName("fans")
    var fans: String = "",
    @SerializedName("relation")
    var relation: String = "",
    @SerializedName("flag")
    var flag: Int = 0
) : Parcelable
