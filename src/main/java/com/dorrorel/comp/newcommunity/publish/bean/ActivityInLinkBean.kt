/*
 * Identifies an activity link by id, type and url, and is parceled in that field order.
 * createFromParcel reads the two ints and then the string, matching writeToParcel; both sides must
 * change together, or the values shift between fields.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import android.os.Parcel
import android.os.Parcelable

data class ActivityInLinkBean(
        var id: Int,
        var type: Int,
        var url: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(type)
        writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityInLinkBean> = object : Parcelable.Creator<ActivityInLinkBean> {
            override fun createFromParcel(source: Parcel): ActivityInLinkBean = ActivityInLinkBean(
                    source.readInt(),
                    source.readInt(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<ActivityInLinkBean?> = arrayOfNulls(size)
        }
    }
}
