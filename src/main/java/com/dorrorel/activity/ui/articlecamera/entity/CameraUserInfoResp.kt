/*
 * Carries a user's uploaded-image info for an activity article, parsed by Gson from JSON and
 * passed between Android components as a Parcelable. writeToParcel and the parcel constructor must
 * keep the same field order, because Parcel reads values by position, not by name; CREATOR
 * rebuilds instances through that constructor.
 */
package com.dorrorel.activity.ui.articlecamera.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 用户在活动文章中上传图片的信息
 */
class CameraUserInfoResp(@SerializedName(value = "statusCode") var statusCode: Boolean = false,
                         @SerializedName(value = "title") var title: String = "",
                         @SerializedName(value = "activityId") var activityId: String = "",
                         @SerializedName(value = "activityName") var activityName: String = "",
                         @SerializedName(value = "userName") var userName: String = "",
                         @SerializedName(value = "headPortrait") var headPortrait: String = "",
                         @SerializedName(value = "attrList") var attrList: MutableList<AttrItem>? = null,
                         @SerializedName(value = "userId") var userId: String = "",
                         @SerializedName(value = "isAdopt") var isAdopt: Int = 1 // 1未通过 2已通过
) : Parcelable {
    /**
     * Decodes statusCode from a byte, where any nonzero value means true; each !! throws if the
     * matching string was written as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readByte() != 0.toByte(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createTypedArrayList(AttrItem),
            parcel.readString()!!,
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (statusCode) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(activityId)
        parcel.writeString(activityName)
        parcel.writeString(userName)
        parcel.writeString(headPortrait)
        // attrList may be null; writeTypedList writes a null list as a marker that
        // createTypedArrayList turns back into null.
        parcel.writeTypedList(attrList)
        parcel.writeString(userId)
        // Written last, so it must stay the last value read in the parcel constructor.
        parcel.writeInt(isAdopt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CameraUserInfoResp> {
        override fun createFromParcel(parcel: Parcel): CameraUserInfoResp {
            return CameraUserInfoResp(parcel)
        }

        override fun newArray(size: Int): Array<CameraUserInfoResp?> {
            return arrayOfNulls(size)
        }
    }
}
