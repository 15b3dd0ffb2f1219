/*
 * Describes one hot-shot entry that Gson fills from the uid, name, desc, icon, type, fansNum and
 * followStatus keys, shown through a multi-type adapter. Its seven constructor fields go into a
 * parcel in a fixed order, and CREATOR reads them back in that same order. isFollowShowLoading is
 * declared in the class body, so it is not written to the parcel and is left out of equals and
 * copy.
 */
package com.dorrorel.comp.self.media.data

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class SelfMediaHotShotItem(
        @SerializedName("uid")
        var uid: Int,
        @SerializedName("name")
        var name: String,
        @SerializedName("desc")
        var desc: String,
        @SerializedName("icon")
        var icon: String,
        @SerializedName("type")
        var type: Int,
        @SerializedName("fansNum")
        var fansNum: String,
        @SerializedName("followStatus")
        var followStatus: Int
) : Parcelable, MultiItemEntity {
    override fun getItemType(): Int {
        // Every entry reports view type 1 to the adapter, whatever its type field holds.
        return 1
    }

    /**
     * Not parceled, so it is false again after createFromParcel.
     */
    var isFollowShowLoading: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(uid)
            writeString(name)
            writeString(desc)
            writeString(icon)
            writeInt(type)
            writeString(fansNum)
            writeInt(followStatus)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isFollowStatus(): Boolean {
        // A followStatus of 1 or 3 counts as followed; 0, 2 or any other value does not.
        return followStatus == 1 || followStatus == 3
    }

    companion object CREATOR : Parcelable.Creator<SelfMediaHotShotItem> {
        override fun createFromParcel(parcel: Parcel): SelfMediaHotShotItem {
            parcel.run {
                // Argument order matches writeToParcel: int, three strings, int, string, int.
                return SelfMediaHotShotItem(
                        readInt(),
                        readString(),
                        readString(),
                        readString(),
                        readInt(),
                        readString(),
                        readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<SelfMediaHotShotItem?> {
            return arrayOfNulls(size)
        }
    }
}
