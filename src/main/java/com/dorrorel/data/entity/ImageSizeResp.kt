/*
 * Carries an image width and height that can travel between Android components as a Parcelable;
 * reading and writing must keep the same field order.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ImageSizeResp(@SerializedName("width") var width: Int = 0,
                         @SerializedName("height") var height: Int = 0) : Parcelable {
    /**
     * Reads width then height, the order writeToParcel writes them; swapping either side silently
     * exchanges the values.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(width)
            writeInt(height)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, where Android looks it up to unparcel this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ImageSizeResp> =
            object : Parcelable.Creator<ImageSizeResp> {
                override fun createFromParcel(source: Parcel): ImageSizeResp = ImageSizeResp(source)

                override fun newArray(size: Int): Array<ImageSizeResp?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
