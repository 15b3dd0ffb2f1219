/*
 * Wraps one page of rank results: the items, a more-pages flag, the selectable periods and an
 * optional description.
 */
package com.dorrorel.comp.club.rank

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ClubRankEntity(

        @SerializedName("list")
        var list: MutableList<ClubRankItem>,

        @SerializedName("hasMore")
        var hasMore: Int = 0,

        @SerializedName("time")
        var timeList: ArrayList<ClubRankTimeItem>,

        @SerializedName("debris")
        var desc: ClubRankDesc? = null

): Parcelable {
    /**
     * hasMore is parsed as an integer; only 1 means more pages, and any other value gives false.
     */
    fun hasMore(): Boolean {
        return hasMore == 1
    }
}
