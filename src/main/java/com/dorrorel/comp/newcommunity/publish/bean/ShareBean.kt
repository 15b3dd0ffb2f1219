/*
 * Packs a share's title, body text, image URL and web link into a Parcelable so it can travel in
 * an Intent or Bundle. writeToParcel and CREATOR must keep the same order of four strings.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import android.os.Parcel
import android.os.Parcelable

data class ShareBean(var title: String = "", var content: String = "", var imageUrl: String = "", var webLink: String = "") : Parcelable {

    override fun describeContents() = 0

    /**
     * The strings are written in declaration order and read back by position, so reordering either
     * side would swap fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(content)
        writeString(imageUrl)
        writeString(webLink)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareBean> = object : Parcelable.Creator<ShareBean> {
            override fun createFromParcel(source: Parcel): ShareBean = ShareBean(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<ShareBean?> = arrayOfNulls(size)
        }
    }
}
