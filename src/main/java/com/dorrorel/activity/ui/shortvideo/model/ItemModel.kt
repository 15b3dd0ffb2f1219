/*
 * Represents one selectable item together with its UI state. It can be built from Gson data, from
 * a Music object or from a Parcel. Only name, id and previewImage are primary-constructor
 * properties, so the generated equals, hashCode and copy ignore the flags and the music fields.
 */
package com.dorrorel.activity.ui.shortvideo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorrorel.activity.ui.shortvideo.utils.MUSIC_FOLDER_PATH
import com.dorrorel.comp.db.data.Music
import java.net.URL

data class ItemModel(
    @SerializedName("name")
    var name: String = "",

    @SerializedName("id")
    var id: String = "",

    @SerializedName("previewImage")
    var previewImage: String = ""

) : Parcelable {
    var isSelected = false

    var isExisted = false

    var isDownloading = false

    @SerializedName("musicPath")
    var musicPath: String = ""

    var musicUrl: String = ""


    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    ) {
        // Each flag is stored as one byte, 1 for true and 0 for false. Any other byte reads as
        // false. These reads must come after the three strings, in the order writeToParcel writes
        // them.
        isSelected = 1.toByte() == source.readByte()
        isExisted = 1.toByte() == source.readByte()
        isDownloading = 1.toByte() == source.readByte()
        musicPath = source.readString()!!
        musicUrl = source.readString()!!
    }

    constructor(m: Music) : this(
        m.name,
        m.id.toString(),
        m.previewImage
    ) {
        musicUrl = m.musicUrl
        // Only the URL's path part is appended, with no host or query. For example, a URL whose
        // path is /a/b.mp3 gives MUSIC_FOLDER_PATH followed by /a/b.mp3. A malformed musicUrl
        // makes URL throw MalformedURLException.
        musicPath = MUSIC_FOLDER_PATH+URL(musicUrl).path
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(id)
        writeString(previewImage)
        writeByte((if (isSelected) 1 else 0).toByte())
        writeByte((if (isExisted) 1 else 0).toByte())
        writeByte((if (isDownloading) 1 else 0).toByte())
        writeString(musicPath)
        writeString(musicUrl)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemModel> = object : Parcelable.Creator<ItemModel> {
            override fun createFromParcel(source: Parcel): ItemModel = ItemModel(source)
            override fun newArray(size: Int): Array<ItemModel?> = arrayOfNulls(size)
        }
    }
}
