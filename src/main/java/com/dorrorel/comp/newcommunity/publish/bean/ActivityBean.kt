/*
 * A list entry for activities, filled by Gson from the serialized keys and passed between Android
 * components as a Parcelable. It is also a MultiItemEntity, and getItemType always answers 0, so a
 * multi-type list adapter puts every instance in the same view type. Parceling writes and reads
 * its four fields in one fixed order.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class ActivityBean(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("type")
        var type: Int,
        @SerializedName("id")
        var id: Int,
        @SerializedName("signed_num")
        var signed_num: Int) : Parcelable, MultiItemEntity {
    override fun getItemType() = 0

    override fun describeContents() = 0

    /**
     * The write order is title, type, id, signed_num, and createFromParcel reads in that same
     * order; swapping the three ints on one side only would silently mix up their values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeInt(type)
        writeInt(id)
        writeInt(signed_num)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityBean> = object : Parcelable.Creator<ActivityBean> {
            // A null title survives the round trip, since the constructor takes the nullable
            // result of readString.
            override fun createFromParcel(source: Parcel): ActivityBean = ActivityBean(
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt()
            )
            override fun newArray(size: Int): Array<ActivityBean?> = arrayOfNulls(size)
        }
    }
}
