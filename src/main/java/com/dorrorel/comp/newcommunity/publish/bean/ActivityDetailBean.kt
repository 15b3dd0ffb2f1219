/*
 * A detail record made of user fields and a nested share wrapper, parceled as one flat run of
 * values with no nested Parcelable header. Writing puts the five plain fields first, then hands
 * the same Parcel to the share bean; reading repeats that order and calls the share bean's CREATOR
 * directly at that point.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import android.os.Parcel
import android.os.Parcelable

data class ActivityDetailBean(
        var id: Int,
        var uid: Int,
        var uname: String,
        var headImage: String,
        var isFocus: Int,
        var share: ActivityDetailShareBean) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(uid)
        writeString(uname)
        writeString(headImage)
        writeInt(isFocus)
        // The share bean writes straight into this parcel rather than through writeParcelable, so
        // no class name is stored and the reader must know the type ahead of time.
        share.writeToParcel(this, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityDetailBean> = object : Parcelable.Creator<ActivityDetailBean> {
            // The share bean is read last, because it was written last; its fields follow isFocus
            // without any marker.
            override fun createFromParcel(source: Parcel): ActivityDetailBean = ActivityDetailBean(
                    source.readInt(),
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    ActivityDetailShareBean.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<ActivityDetailBean?> = arrayOfNulls(size)
        }
    }
}
