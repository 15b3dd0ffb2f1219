/*
 * Pairs a child type number with a nullable list of cards on top of the shared feed fields and
 * moves them through Parcels. The int goes first, then the typed list, then the base fields, and
 * the Parcel constructor reads back in that order.
 */
package com.dorrorel.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.Card

data class CardEntity(
        @SerializedName("childType")
        var childType: Int = 0,
        @SerializedName("carList")
        var carList: List<Card>? = null) : BaseFeedEntity(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.childType)
        // A null carList is written as a null marker, so the reading side gets null rather than an
        // empty list.
        dest.writeTypedList(this.carList)
        super.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(source: Parcel) : this(
            source.readInt(),
            source.createTypedArrayList(Card.CREATOR)
    ) {
        super.readFromParcel(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardEntity> = object : Parcelable.Creator<CardEntity> {
            override fun createFromParcel(source: Parcel): CardEntity = CardEntity(source)
            override fun newArray(size: Int): Array<CardEntity?> = arrayOfNulls(size)
        }
    }
}
