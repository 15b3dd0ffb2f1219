/*
 * Parcelable page of activity list items, holding a count, a more-pages flag, an error code and
 * message, and the items. It carries the same data as ActivityCoreListBean but writes hasMore
 * before the error strings. Because of that the byte layouts differ, and neither CREATOR can read
 * the other's Parcel.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class ActivityListBean(
        var count: Int,
        var hasMore: Int,
        var errorCode: String,
        var errorMsg: String ,
        var list:List<ActivityListItemBean>
) :Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(count)
            writeInt(hasMore)
            writeString(errorCode)
            writeString(errorMsg)

            // Writing the item count before the items lets createFromParcel set how many times its
            // loop runs.
            writeInt(list.size)
            list.iterator().forEach {
                it.writeToParcel(this, 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityListBean> = object : Parcelable.Creator<ActivityListBean> {
            override fun createFromParcel(`in`: Parcel): ActivityListBean {
                return ActivityListBean(
                        `in`.readInt(),
                        `in`.readInt(),
                        `in`.readString(),
                        `in`.readString(),
                        arrayListOf<ActivityListItemBean>().apply {
                            // Reads the count back and rebuilds that many items in written order;
                            // a count of 0 leaves the list empty.
                            val size= `in`.readInt()
                            for ( i in size downTo 1){
                                add(ActivityListItemBean.CREATOR.createFromParcel(`in`))
                            }
                        })

            }

            override fun newArray(size: Int): Array<ActivityListBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
