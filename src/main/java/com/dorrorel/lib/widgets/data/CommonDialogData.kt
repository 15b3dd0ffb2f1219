/*
 * Holds a redirect or dialog instruction deserialized with Gson and passed between components as a
 * Parcelable. showType derives how to present it from url, btnType and text. The parcel
 * constructor and writeToParcel must list fields in the same order; the four TYPE_ values are
 * never written, so a restored instance gets their defaults.
 */
package com.dorrorel.lib.widgets.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class CommonDialogData(
    @SerializedName("redirect_url") var url: String = "",
    @SerializedName("redirect_text") var text: String = "",
    /**
     * 按钮类型，1为一个按钮，2为两个按钮
     */
    @SerializedName("redirect_button") var btnType: Int = 0,
    @SerializedName("key") var key: String = "",
    /**
     * 唤起微信环信（广场君子）接口
     */
    @SerializedName("openType") var openType: Int = 0,
    @SerializedName("redirect_type") var redirectType: Int = 0,
    /**
     * 环信签名接入 群id
     */
    @SerializedName("groupId") var groupId: String? = "",
    /**
     * 环信签名接入 用户id
     */
    @SerializedName("imId") var imId: String? = "",
    /**
     *  环信签名接入 群标题
     */
    @SerializedName("name") var name: String? = "",
    /**
     * 环信签名接入 用户头像
     */
    @SerializedName("imIcon") var imIcon: String? = "",
    /**
     * 环信签名接入 用户质获得信息
     */
    @SerializedName("whetherInfo") var whetherInfo: Array<ImButtonInfo>? = null,

    val TYPE_DIRECT_JUMP_HTML: Int = 1,
    val TYPE_TOAST: Int = 2,
    val TYPE_DIALOG: Int = 3,
    val TYPE_NONE: Int = -1

) : Parcelable {

    /**
     * The Android framework looks up this CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CommonDialogData> {
        override fun createFromParcel(parcel: Parcel): CommonDialogData {
            return CommonDialogData(parcel)
        }

        override fun newArray(size: Int): Array<CommonDialogData?> {
            return arrayOfNulls(size)
        }
    }


    val showType: Int
        get() = when {
            // Example: url "a" with btnType 0 gives TYPE_DIRECT_JUMP_HTML.
            !TextUtils.isEmpty(url) && btnType == 0 -> {
                //直接跳转
                TYPE_DIRECT_JUMP_HTML
            }
            // The double negation reduces to url being empty; for example url "", btnType 0, text
            // "ok" gives TYPE_TOAST.
            !TextUtils.isEmpty(url).not() && btnType == 0 && !TextUtils.isEmpty(text) -> {
                //toast
                TYPE_TOAST
            }
            // Any btnType of 1 or more gives a dialog whatever url holds, since the branches above
            // need btnType 0. A negative btnType, or btnType 0 with empty url and text, falls
            // through to TYPE_NONE.
            btnType >= 1 -> {
                TYPE_DIALOG
            }
            else -> TYPE_NONE
        }

    /**
     * Reads in the exact order writeToParcel writes; the !! asserts that url, text and key were
     * written non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArray(ImButtonInfo.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(text)
        parcel.writeInt(btnType)
        parcel.writeString(key)
        parcel.writeInt(openType)
        parcel.writeInt(redirectType)
        parcel.writeString(groupId)
        parcel.writeString(imId)
        parcel.writeString(name)
        parcel.writeString(imIcon)
        // A null array is written as a marker that createTypedArray reads back as null.
        parcel.writeTypedArray(whetherInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }


}
