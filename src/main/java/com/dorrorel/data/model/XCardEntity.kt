/*
 * Holds a card feed item with a price and a list of XCardInfo. Gson parses it from JSON, and it is
 * parcelled with its own two fields before the BaseFeedEntity fields.
 */
package com.dorrorel.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.XCardInfo

data class XCardEntity(
        @SerializedName("price") var price: String? = "",
        @SerializedName("list") var list: List<XCardInfo>? = null) : BaseFeedEntity(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(price)
        // Each XCardInfo is written without its class name, so reading needs XCardInfo.CREATOR; a
        // null list is written as length -1 and comes back as null.
        writeTypedList(list)
        super.writeToParcel(dest, flags)
    }
     override fun describeContents() = 0

    /**
     * Reads price and then list, in the order writeToParcel wrote them; price is nullable, so
     * readString needs no !! here.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.createTypedArrayList(XCardInfo.CREATOR)
    ) {
        super.readFromParcel(source)
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    // feed item types that are shown as video
    fun isVideo(): Boolean = type == 4 || type == 19 || type == 21

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XCardEntity> = object : Parcelable.Creator<XCardEntity> {
            override fun createFromParcel(source: Parcel): XCardEntity = XCardEntity(source)
            override fun newArray(size: Int): Array<XCardEntity?> = arrayOfNulls(size)
        }
    }
}
