/*
 * One brand entry from the camping list, filled by Gson from JSON and able to cross a Parcel.
 */
package com.dorrorel.activity.ui.camping.list

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class BrandData(@SerializedName("title") var title: String = "",
                     @SerializedName("bid") var bid: Int = 0,
                     @SerializedName("imageUrl") var imageUrlList: List<String>? = null
) : Parcelable, MultiItemEntity {
    /**
     * Reads title, bid and the image list in the order writeToParcel writes them, and the two
     * methods must stay in step.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.createStringArrayList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeInt(bid)
            writeStringList(imageUrlList)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every brand reports the camping item type in a multi-type list.
     */
    override fun getItemType(): Int = CAMPING_ITEM_TYPE

    /**
     * Android looks up this Creator by the name CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<BrandData> {
        override fun createFromParcel(parcel: Parcel): BrandData {
            return BrandData(parcel)
        }

        override fun newArray(size: Int): Array<BrandData?> {
            return arrayOfNulls(size)
        }
    }
}
