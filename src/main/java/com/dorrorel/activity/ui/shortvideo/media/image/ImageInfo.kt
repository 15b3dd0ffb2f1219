/*
 * Parcelable image entry, a path plus a pixel size, passed between the album grid and the preview.
 */
package com.dorrorel.activity.ui.shortvideo.media.image

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class ImageInfo(var path: String = "" , var width:Int ,var height: Int) : MultiItemEntity, Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them: path, width, height. A null path
     * would throw here.
     */
    constructor(source: Parcel) : this(source.readString()!!, source.readInt(), source.readInt())

    override fun getItemType(): Int = 12

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageInfo> = object : Parcelable.Creator<ImageInfo> {
            override fun createFromParcel(source: Parcel): ImageInfo = ImageInfo(source)
            override fun newArray(size: Int): Array<ImageInfo?> = arrayOfNulls(size)
        }
    }
}
