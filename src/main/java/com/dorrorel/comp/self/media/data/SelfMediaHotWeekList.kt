/*
 * Holds one entry of a weekly hot list, filled by Gson from the JSON keys named in SerializedName,
 * and lets it be passed through a Parcel and choose its row layout. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, with the image list framed by a
 * presence flag and a count. The layout type comes from the image count at call time, not from the
 * stored mItemType.
 */
package com.dorrorel.comp.self.media.data

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class SelfMediaHotWeekList(var mItemType: Int = 51,
                                @SerializedName(value = "id") var id: Int,
                                @SerializedName(value = "uid") var uid: Long,
                                @SerializedName(value = "type") var type: Int,
                                @SerializedName(value = "title") var title: String,
                                @SerializedName(value = "imageUrl") var imgs: ArrayList<String>?,
                                @SerializedName(value = "authorIcon") var authorIcon: String,
                                @SerializedName(value = "authorName") var authorName: String,
                                @SerializedName(value = "authorType") var authorType: Int,
                                @SerializedName(value = "commentCount") var commentCount: String,
                                @SerializedName(value = "putTime") var putTime: String
) : Parcelable, MultiItemEntity {

    // 52: three-image layout, 51: default layout
    override fun getItemType(): Int {
        // Only a list of exactly three images gives 52; null, empty, or a list of one, two or four
        // images gives 51, whatever mItemType holds.
        return if (imgs?.size == 3) 52 else 51
    }

    companion object CREATOR : Parcelable.Creator<SelfMediaHotWeekList> {
        override fun createFromParcel(parcel: Parcel): SelfMediaHotWeekList {
            // Reads fields in the exact order writeToParcel wrote them, so the first int restores
            // mItemType and the next int is id.
            return SelfMediaHotWeekList(parcel.readInt(), parcel.readInt(), parcel.readLong(), parcel.readInt(), parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt().let { count ->
                        ArrayList<String>(count).apply {
                            (0 until count).mapTo(this) {
                                parcel.readString()
                            }
                        }
                    } else null,
                    parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SelfMediaHotWeekList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(mItemType)
            writeInt(id)
            writeLong(uid)
            writeInt(type)
            writeString(title)
            // A non-null list writes flag 1, its size and each URL, while null writes only 0, so
            // an empty list reads back as an empty list, not as null.
            imgs?.run {
                writeInt(1)
                writeInt(size)
                forEach {
                    writeString(it)
                }
            } ?: writeInt(0)
            writeString(authorIcon)
            writeString(authorName)
            writeInt(authorType)
            writeString(commentCount)
            writeString(putTime)
        }
    }
}
