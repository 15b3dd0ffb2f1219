/*
 * Describes a picture to publish by url, name, height and width. Gson builds it, and it can be
 * passed on as a Parcelable or as a Java Serializable.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PublishPicBean(
    @SerializedName("url")
    var url: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("height")
    var height: Int,

    @SerializedName("width")
    var width: Int
) : Parcelable, Serializable {

    /**
     * createFromParcel reads url, name, height, width in this order, so swapping the two ints here
     * would silently swap the dimensions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(name)
        parcel.writeInt(height)
        parcel.writeInt(width)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This companion supplies the static CREATOR field that Android looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<PublishPicBean> {
        override fun createFromParcel(parcel: Parcel): PublishPicBean {
            return PublishPicBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PublishPicBean?> {
            return arrayOfNulls(size)
        }
    }
}
