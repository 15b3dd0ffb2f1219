/*
 * A data record that Gson fills from JSON by the keys in its annotations, which also feeds a
 * carousel (images and title) and a multi-type list. It can be written to and read from a Parcel.
 * CREATOR sends the platform's unparceling to the Parcel constructor, which reads fields in the
 * same order that writeToParcel writes them.
 */
package com.dorrorel.activity.ui.travel.list

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.dorrorel.lib.widgets.utils.ICarouselFigureDataListener

data class TravelExtendData(@SerializedName("_id") var id: Int = 0,
                            @SerializedName("title") var title: String = "",
                            @SerializedName("subType") var subType: Int = 1,
                            @SerializedName("special") var special: Int = 12,
                            @SerializedName("imageUrl") var imageUrl: List<String>? = null,
                            @SerializedName("link") var link: String = "",
                            @SerializedName("shareLink") var shareLink: String = "") : Parcelable,
        ICarouselFigureDataListener, MultiItemEntity {
    // 判断轮播Item跳转行程帖还是其他帖
    fun isTravelPost(): Boolean {
        // special defaults to 12, so an item whose JSON has no "special" value is treated as a
        // travel post.
        return special == 12
    }

    /**
     * Reads must follow writeToParcel's order: id, title, subType, special, image list, link,
     * shareLink. Any change there must be mirrored here. The !! calls throw if a string field was
     * written as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.createStringArrayList(),
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun getCarouselFigureImages(): List<String>? = imageUrl

    override fun getCarouselFigureTitle(): String? = title

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(subType)
        parcel.writeInt(special)
        parcel.writeStringList(imageUrl)
        parcel.writeString(link)
        parcel.writeString(shareLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every instance reports item type 1, whatever its subType or special value.
     */
    override fun getItemType(): Int = 1

    companion object CREATOR : Parcelable.Creator<TravelExtendData> {
        override fun createFromParcel(parcel: Parcel): TravelExtendData {
            return TravelExtendData(parcel)
        }

        override fun newArray(size: Int): Array<TravelExtendData?> {
            return arrayOfNulls(size)
        }
    }
}
