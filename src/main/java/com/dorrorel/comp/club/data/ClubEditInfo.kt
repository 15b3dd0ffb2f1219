/*
 * Carries a club's editable profile together with its review state. Gson fills it from JSON, and
 * it moves between Android components as a Parcelable. writeToParcel and CREATOR must keep one
 * shared field order. isNotNeedCheck derives a review exemption from exemptReview.
 */
package com.dorrorel.comp.club.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClubEditInfo(
        @SerializedName("qid") var qid: Long = 0,
        @SerializedName("qname") var qname: String = "",
        @SerializedName("qimg") var qimg: String = "",
        @SerializedName("introduction") var introduction: String = "",
        @SerializedName("mobile") var mobile: String = "",
        @SerializedName("cityid") var cityid: Int = 0,
        @SerializedName("cityName") var cityName: String = "",
        @SerializedName("pserid") var pserid: Int = 0,
        @SerializedName("seriesName") var seriesName: String = "",
        @SerializedName("wname") var wname: String = "",
        @SerializedName("status") var status: Int = 0,
        @SerializedName("statusMsg") var statusMsg: String = "",
        @SerializedName("exemptReview") var exemptReview: Int = 0
) : Parcelable {
    /**
     * True only when exemptReview is 2; the default 0, or 1, gives false.
     */
    val isNotNeedCheck: Boolean
        get() = 2 == exemptReview

    override fun describeContents() = 0

    /**
     * Writes all thirteen fields in constructor order. A Parcel keeps no field names, so CREATOR
     * must read the same types in exactly this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(qid)
        writeString(qname)
        writeString(qimg)
        writeString(introduction)
        writeString(mobile)
        writeInt(cityid)
        writeString(cityName)
        writeInt(pserid)
        writeString(seriesName)
        writeString(wname)
        writeInt(status)
        writeString(statusMsg)
        writeInt(exemptReview)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClubEditInfo> = object : Parcelable.Creator<ClubEditInfo> {
            // Each read matches one write by position and type: the first readInt is cityid, the
            // second pserid, the third status and the last exemptReview. Reordering either side
            // puts values in the wrong fields.
            override fun createFromParcel(source: Parcel): ClubEditInfo = ClubEditInfo(source.readLong(), source.readString(), source.readString(), source.readString(), source.readString(), source.readInt(), source.readString(), source.readInt(), source.readString(), source.readString(), source.readInt(), source.readString(), source.readInt())
            override fun newArray(size: Int): Array<ClubEditInfo?> = arrayOfNulls(size)
        }
    }
}
