/*
 * Holds four share strings (title, content, imageUrl, webLink) and moves them through a Parcel as
 * plain strings in that fixed order.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import android.os.Parcel
import android.os.Parcelable

data class ImgTextDetailShareInitBean(var title: String,
                                      var content: String,
                                      var imageUrl: String,
                                      var webLink: String) : Parcelable {

    /**
     * The Creator reads these four strings back by position only. Reordering either list silently
     * swaps values; for example, title would arrive in content.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(imageUrl)
        parcel.writeString(webLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ImgTextDetailShareInitBean> {
        override fun createFromParcel(parcel: Parcel): ImgTextDetailShareInitBean {
            return ImgTextDetailShareInitBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ImgTextDetailShareInitBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This is a static field so the Android framework can find the creator by the name CREATOR
         * when rebuilding the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ImgTextDetailShareInitBean> = Creator()
    }
}
