/*
 * Holds a media item's duration, type, path and size as a Parcelable. writeToParcel and
 * createFromParcel must keep the same order, so a field added to one must be added to the other at
 * the same position.
 */
package com.dorrorel.activity.ui.depthtest.model

import android.os.Parcel
import android.os.Parcelable

data class MediaInfo(
    var duration: Long,
    var type: Int,
    var path: String,
    var height: Int,
    var width: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaInfo> = MediaInfo.Creator()
    }

    override fun describeContents(): Int = 0

    /**
     * Written as duration, type, path, height, width, and createFromParcel reads them back in that
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(duration)
        writeInt(type)
        writeString(path)
        writeInt(height)
        writeInt(width)
    }

    class Creator : Parcelable.Creator<MediaInfo> {
        override fun createFromParcel(source: Parcel): MediaInfo {
            return MediaInfo(
                source.readLong(),
                source.readInt(),
                source.readString(),
                source.readInt(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<MediaInfo?> {
            return arrayOfNulls(size)
        }
    }
}
