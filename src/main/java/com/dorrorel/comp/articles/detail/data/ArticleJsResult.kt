/*
 * Holds the article state that arrives as JSON, with Gson mapping the field names through
 * SerializedName, and lets that state be passed through an Android Parcel. A Parcel is read back
 * in sequence, so writeToParcel and the Parcel constructor must keep the same field order. CREATOR
 * links the two for the framework.
 */
package com.dorrorel.comp.articles.detail.data

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import com.google.gson.annotations.SerializedName
import com.dorrorel.comp.views.data.Summary

data class ArticleJsResult(
        @SerializedName("isOperateEnable")
        var isOperateEnable: Boolean = false,
        @SerializedName("isFavorite")
        var isFavorite: Boolean = false,
        @SerializedName("commentCount")
        var commentCount: Int = 0,
        @SerializedName("summary")
        var summary: Array<Summary>? = null,
        @SerializedName("webLink")
        var webLink: String = "",
        @SerializedName("isPraised")
        var isPraised: Boolean = false,
        @SerializedName("praiseCount")
        var praiseCount: Int = 0,
        @SerializedName("taskFinished")
        var isTaskFinished: Boolean = false,
        @SerializedName("taskReward")
        var taskReward: Int = 0,
        @SerializedName("taskDes")
        var taskDescription: String = "",
        @SerializedName("isRecommend")
        var isRecommend: Boolean = false,
        @SerializedName("isShowBarrage")
        var isShowBarrage: Int = 0) : Parcelable {
    /**
     * Writes every field in declaration order. Each boolean goes out as one byte, 1 for true and 0
     * for false. summary goes out as a typed array that may be null. isShowBarrage is written as
     * an int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isOperateEnable) 1.toByte() else 0.toByte())
        parcel.writeByte(if (isFavorite) 1.toByte() else 0.toByte())
        parcel.writeInt(commentCount)
        parcel.writeTypedArray(summary, flags)
        parcel.writeString(webLink)
        parcel.writeByte(if (isPraised) 1.toByte() else 0.toByte())
        parcel.writeInt(praiseCount)
        parcel.writeByte(if (isTaskFinished) 1.toByte() else 0.toByte())
        parcel.writeInt(taskReward)
        parcel.writeString(taskDescription)
        parcel.writeByte(if (isRecommend) 1.toByte() else 0.toByte())
        parcel.writeInt(isShowBarrage)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, and any nonzero byte becomes
     * true. A null string becomes empty so the non-null String fields keep their type.
     */
    constructor(parcel: Parcel) : this(
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.createTypedArray(Summary.CREATOR),
            parcel.readString() ?: "",
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readByte() != 0.toByte(),
            parcel.readInt()) {
    }

    /**
     * Named CREATOR so the Parcelable machinery can find it. newArray returns an array of nulls of
     * the requested size.
     */
    companion object CREATOR : Creator<ArticleJsResult> {
        override fun createFromParcel(parcel: Parcel): ArticleJsResult {
            return ArticleJsResult(parcel)
        }

        override fun newArray(size: Int): Array<ArticleJsResult?> {
            return arrayOfNulls(size)
        }
    }


}
