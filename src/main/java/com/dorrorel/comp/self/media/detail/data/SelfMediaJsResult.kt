/*
 * Holds the state of a self media detail page, read from JSON by Gson using the serialized keys
 * and passed between Android components as a Parcelable. Data enters either through Gson or
 * through the Parcel constructor, which rebuilds each field in exactly the order writeToParcel
 * writes them. Parcel data has no field names, so any added, removed or reordered field must
 * change both methods the same way.
 */
package com.dorrorel.comp.self.media.detail.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SelfMediaJsResult(
    @SerializedName("isOperateEnable") var isOperateEnable: Boolean = false,
    @SerializedName("isFavorite") var isFavorite: Boolean = false,
    @SerializedName("commentCount") var commentCount: Int = 0,
    @SerializedName("webLink") var webLink: String = "",
    @SerializedName("isPraised") var isPraised: Boolean = false,
    @SerializedName("praiseCount") var praiseCount: Int = 0,
    @SerializedName("taskFinished") var isTaskFinished: Boolean = false,
    @SerializedName("taskReward") var taskReward: Int = 0,
    @SerializedName("taskDes") var taskDescription: String = "",
    @SerializedName("authorInfo") var selfMediaAuthor: SelfMediaAuthor? = null,
    @SerializedName("isShowBarrage") var isShowBarrage: Int = 0

) : Parcelable {
    /**
     * Booleans are read as single bytes, where any non-zero byte means true; a null string becomes
     * empty so the non-null properties stay valid.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readParcelable(SelfMediaAuthor::class.java.classLoader),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the constructor's read order field for field, or every later
        // value is read into the wrong property.
        parcel.writeByte(if (isOperateEnable) 1 else 0)
        parcel.writeByte(if (isFavorite) 1 else 0)
        parcel.writeInt(commentCount)
        parcel.writeString(webLink)
        parcel.writeByte(if (isPraised) 1 else 0)
        parcel.writeInt(praiseCount)
        parcel.writeByte(if (isTaskFinished) 1 else 0)
        parcel.writeInt(taskReward)
        parcel.writeString(taskDescription)
        // The author is written through its own Parcelable implementation and may be null; reading
        // it uses the class loader of SelfMediaAuthor to find its creator.
        parcel.writeParcelable(selfMediaAuthor, flags)
        parcel.writeInt(isShowBarrage)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field, so the companion must keep this
     * name.
     */
    companion object CREATOR : Parcelable.Creator<SelfMediaJsResult> {
        override fun createFromParcel(parcel: Parcel): SelfMediaJsResult {
            return SelfMediaJsResult(parcel)
        }

        override fun newArray(size: Int): Array<SelfMediaJsResult?> {
            return arrayOfNulls(size)
        }
    }

}
