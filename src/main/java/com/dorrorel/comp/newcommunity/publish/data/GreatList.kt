/*
 * Carries one list entry as a Parcelable, so it can travel in Bundles or Intents, and as a
 * multi-item entity, so an adapter can ask for its view type. writeToParcel writes the fifteen
 * fields in declaration order, and CREATOR reads them back in that same order, ints with readInt
 * and strings with readString. A Parcel stores no field names, so the two sides must stay in step.
 * A swapped or missing call shifts every later value.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class GreatList(
    var puid: Int,
    var tid: Int,
    var type: Int,
    var ntype: Int,
    var is_youji: Int,
    var title: String = "",
    var thumbnail: String = "",
    var mold: Int,
    var uid: String = "",
    var avatar: String = "",
    var nickname: String = "",
    var create_time: Int,
    var format_create_time: String = "",
    var comment: String = "",
    var isFans: Int
) : Parcelable, MultiItemEntity {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GreatList> = object : Parcelable.Creator<GreatList> {
            override fun createFromParcel(parcel: Parcel) = GreatList(
                parcel.readInt(), // puid: Int
                parcel.readInt(), // tid: Int
                parcel.readInt(), // type: Int
                parcel.readInt(), // ntype: Int
                parcel.readInt(), // is_youji: Int
                parcel.readString(), // title: String = ""
                parcel.readString(), // thumbnail: String = ""
                parcel.readInt(), // mold: Int
                parcel.readString(), // uid: String = ""
                parcel.readString(), // avatar: String = ""
                parcel.readString(), // nickname: String = ""
                parcel.readInt(), // create_time: Int
                parcel.readString(), // format_create_time: String = ""
                parcel.readString(), // comment: String = ""
                parcel.readInt() // isFans: Int
            )

            // The platform calls this to allocate typed arrays when reading arrays of this class;
            // every slot starts null.
            override fun newArray(size: Int): Array<GreatList?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * A new field needs a write here and a read at the same position in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(puid)
        dest.writeInt(tid)
        dest.writeInt(type)
        dest.writeInt(ntype)
        dest.writeInt(is_youji)
        dest.writeString(title)
        dest.writeString(thumbnail)
        dest.writeInt(mold)
        dest.writeString(uid)
        dest.writeString(avatar)
        dest.writeString(nickname)
        dest.writeInt(create_time)
        dest.writeString(format_create_time)
        dest.writeString(comment)
        dest.writeInt(isFans)
    }

    /**
     * Always 0, so every entry maps to one single view type in a multi-item adapter.
     */
    override fun getItemType() = 0
}
