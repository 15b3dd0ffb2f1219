/*
 * Carries one user tag (id, name and image), filled by Gson from the tagId, tagName and tagImage
 * keys, and passed between Android components as a Parcelable that CREATOR rebuilds through the
 * Parcel constructor.
 */
package com.dorrorel.activity.ui.articles.usertag.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserTagItemResp(@SerializedName("tagId") var tagId: String = "",
                           @SerializedName("tagName") var tagName: String = "",
                           @SerializedName("tagImage")var tagImage: String = ""
): Parcelable {

    /**
     * UI selection flag that is never written to the parcel and sits outside the primary
     * constructor, so it is left out of data-class equality and a rebuilt copy starts unselected.
     */
    var isSelected = false
    /**
     * Reads the three strings in the same order that writeToParcel writes them.
     */
    constructor(source: Parcel) : this(source.readString()!!, source.readString()!!, source.readString()!!)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tagId)
        dest.writeString(tagName)
        dest.writeString(tagImage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserTagItemResp> = object : Parcelable.Creator<UserTagItemResp> {
            override fun createFromParcel(source: Parcel): UserTagItemResp = UserTagItemResp(source)
            override fun newArray(size: Int): Array<UserTagItemResp?>  = arrayOfNulls(size)
        }
    }
}
