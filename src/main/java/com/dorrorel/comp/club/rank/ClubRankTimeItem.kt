package com.dorrorel.comp.club.rank

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Describe:论坛日期排行
 */
@Parcelize
data class ClubRankTimeItem(
        @SerializedName("startDate")
        var startDate: Long = 0,
        @SerializedName("endDate")
        var endDate: Long = 0
) : Parcelable {

}
