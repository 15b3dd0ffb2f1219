/*
 * Holds one activity's id, name, summary, cover image and three times, and flattens them into an
 * Android Parcel so the object can pass between components. writeToParcel writes the seven fields
 * in constructor order, and CREATOR reads them back in that same order. The two must change
 * together, because a Parcel keeps no field names.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class ActivityCoreItemBean(
        var id: Int,
        var title: String,          //名字
        var detail: String,         //简介
        var cover_img: String,      //列表图
        var signing_time: Int,      //报名时间
        var start_time: String,     //开始时间
        var end_time: Int           //结束时间
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(id)
            writeString(title)
            writeString(detail)
            writeString(cover_img)
            writeInt(signing_time)
            // start_time is the only time held as a String, so it uses writeString here and
            // readString in CREATOR, while the Int times around it use writeInt and readInt.
            writeString(start_time)
            writeInt(end_time)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityCoreItemBean> = object : Parcelable.Creator<ActivityCoreItemBean> {
            override fun createFromParcel(`in`: Parcel): ActivityCoreItemBean {
                return `in`.run {
                    ActivityCoreItemBean(
                            readInt(),
                            readString(),
                            readString(),
                            readString(),
                            readInt(),
                            readString(),
                            readInt()
                    )
                }
            }

            override fun newArray(size: Int): Array<ActivityCoreItemBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
