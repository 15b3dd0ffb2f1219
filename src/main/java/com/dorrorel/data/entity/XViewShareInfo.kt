/*
 * Carries four share strings (title, description, image URL and web link) that Gson fills by key
 * and that can be passed between Android components as a Parcelable. equals, hashCode and toString
 * cover all four fields. writeToParcel and createFromParcel use the same field order.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class XViewShareInfo(
    @SerializedName("title")  var title: String,
    @SerializedName("desc")  var desc: String,
    @SerializedName("imageUrl") var imageUrl: String,
    @SerializedName("webLink") var webLink: String
) : Parcelable {

    /**
     * Two instances are equal only when all four strings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is XViewShareInfo) return false

        if (title != other.title) return false
        if (desc != other.desc) return false
        if (imageUrl != other.imageUrl) return false
        if (webLink != other.webLink) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the four string hashes with the multiplier 31, in declaration order.
        var result = title.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + webLink.hashCode()
        return result
    }

    override fun toString(): String {
        return "XViewShareInfo(title=$title, desc=$desc, imageUrl=$imageUrl, webLink=$webLink)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the fields in constructor order, which createFromParcel relies on because a
        // Parcel is read back by position.
        dest.writeString(title)
        dest.writeString(desc)
        dest.writeString(imageUrl)
        dest.writeString(webLink)
    }

    companion object CREATOR : Parcelable.Creator<XViewShareInfo> {
        override fun createFromParcel(parcel: Parcel): XViewShareInfo {
            // The four readString calls fill title, desc, imageUrl and webLink in that order,
            // matching writeToParcel.
            return XViewShareInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<XViewShareInfo?> {
            return arrayOfNulls(size)
        }
    }

}
