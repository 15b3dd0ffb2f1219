/*
 * Carries a topic feed item from JSON into Parcelable form. Its description, views, pvNum and
 * pushUser go into the Parcel ahead of the BaseFeedEntity fields, and the Parcel constructor reads
 * them back in that order.
 */
package com.dorrorel.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity

data class TopicEntity(
        @SerializedName("description") var description: String = "",
        @SerializedName("views") var views: String = "",
        @SerializedName("pvNum") var pvNum: String = "",
        @SerializedName("pushUser") var pushUser: List<String>? = null) : BaseFeedEntity(), Parcelable {
    /**
     * writeStringList stores a null pushUser as length -1, so createStringArrayList returns null
     * rather than an empty list.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.createStringArrayList()
    ) {
        super.readFromParcel(source)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(description)
        writeString(views)
        writeString(pvNum)
        writeStringList(pushUser)
        super.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    /**
     * Equality comes from BaseFeedEntity instead of the data class's generated comparison of these
     * four fields.
     */
    override fun equals(other: Any?): Boolean = super.equals(other)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicEntity> = object : Parcelable.Creator<TopicEntity> {
            override fun createFromParcel(source: Parcel): TopicEntity = TopicEntity(source)
            override fun newArray(size: Int): Array<TopicEntity?> = arrayOfNulls(size)
        }
    }
}
