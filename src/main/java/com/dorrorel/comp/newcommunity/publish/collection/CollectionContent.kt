/*
 * Holds one collection post's fields for the list and moves them across a Parcel as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order and with the
 * same types, because a Parcel is read back in sequence. The nullable uid is the only field
 * written with an int flag in front of it. Every instance reports item type 1 to the multi-item
 * adapter.
 */
package com.dorrorel.comp.newcommunity.publish.collection

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CollectionContent(
    var id: String?,
    var tid: String?,
    var title: String?,
    var type: String?,
    var uid: Long?,
    var uname: String?,
    var avatar: String?,
    var pics: String?,
    var praise_num: String?,
    var coll_num_true: String?,
    var com_num: String?,
    var status: String?,
    var is_praise: Int,
    var url: String?,
    var ratio: String?,
) : Parcelable, MultiItemEntity {
    /**
     * Constant for every instance, so a multi-type adapter treats all of these as one view type.
     */
    override fun getItemType(): Int {
        return 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(tid)
        parcel.writeString(title)
        parcel.writeString(type)
        // Writes flag 1 then the long, or flag 0 alone, so a null uid can be told apart from a
        // value. The reader checks the same flag.
        if (uid != null) {
            parcel.writeInt(1)
            parcel.writeLong(uid!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(uname)
        parcel.writeString(avatar)
        parcel.writeString(pics)
        parcel.writeString(praise_num)
        parcel.writeString(coll_num_true)
        parcel.writeString(com_num)
        parcel.writeString(status)
        // is_praise is a non-null Int, so it is written directly with no presence flag.
        parcel.writeInt(is_praise)
        parcel.writeString(url)
        parcel.writeString(ratio)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionContent> = object : Parcelable.Creator<CollectionContent> {
            // Arguments are read in the constructor's order, which matches writeToParcel. The
            // fifth read is the uid flag, and the long is read only when the flag is non-zero.
            // Reordering any read would shift every later field.
            override fun createFromParcel(source: Parcel): CollectionContent = CollectionContent(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) source.readLong() else null,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString()
            )

            // Returns an array of nulls of the given size, as the Parcelable contract asks.
            override fun newArray(size: Int): Array<CollectionContent?> = arrayOfNulls(size)
        }
    }
}
