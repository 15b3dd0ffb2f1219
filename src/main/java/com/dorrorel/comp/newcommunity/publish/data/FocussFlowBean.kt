/*
 * Holds one entry of a followed-users feed as thirteen Gson-mapped strings, each defaulting to
 * empty, and copies it through an Android Parcel by hand. writeToParcel writes the fields in
 * constructor order, and CREATOR.createFromParcel reads them back by position in that same order.
 * Adding, removing or reordering a field therefore means changing both lists in step, or every
 * later value lands in the wrong property.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 新社区--关注页面--用户关注流
 */
data class FocussFlowBean(
        @SerializedName("tid") var tid: String = "",
        @SerializedName("title") var title: String = "",
        @SerializedName("thumbnail") var thumbnail: String = "",
        @SerializedName("uid") var uid: String = "",
        @SerializedName("avatar") var avatar: String = "",
        @SerializedName("nickname") var nickname: String = "",
        @SerializedName("type") var type: String = "",
        @SerializedName("content") var content: String = "",
        @SerializedName("isreply") var isreply: String = "",
        @SerializedName("ptitle") var ptitle: String = "",
        @SerializedName("pnk") var pnk: String = "",
        @SerializedName("isdelete") var isdelete: String = "",
        @SerializedName("create_time") var create_time: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FocussFlowBean> = object : Parcelable.Creator<FocussFlowBean> {
            override fun createFromParcel(parcel: Parcel): FocussFlowBean {
                // Each readString fills the constructor parameter at the same position it was
                // written from. The !! turns a null read, such as from a short or mismatched
                // parcel, into a NullPointerException instead of a null property.
                return FocussFlowBean(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FocussFlowBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every field is a non-null String, so the reader's !! never sees a null produced by this
     * writer.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tid)
        parcel.writeString(title)
        parcel.writeString(thumbnail)
        parcel.writeString(uid)
        parcel.writeString(avatar)
        parcel.writeString(nickname)
        parcel.writeString(type)
        parcel.writeString(content)
        parcel.writeString(isreply)
        parcel.writeString(ptitle)
        parcel.writeString(pnk)
        parcel.writeString(isdelete)
        parcel.writeString(create_time)
    }
}
