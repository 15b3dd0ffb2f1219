/*
 * Wraps a page of activity list items (count, error code and message, a more-pages flag and the
 * items) so it can travel in a Parcel. writeToParcel writes the scalar fields, then the item
 * count, then each item through ActivityListItemBean's own writer. CREATOR reads them back in
 * exactly that order.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class ActivityCoreListBean(
        var count: Int,
        var errorCode: String,
        var errorMsg: String,
        var hasMore: Int ,
        var lists:List<ActivityListItemBean>
) :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(count)
            writeString(errorCode)
            writeString(errorMsg)
            writeInt(hasMore)

            // The size goes first so the reader knows how many items follow.
            writeInt(lists.size)
            lists.iterator().forEach {
                it.writeToParcel(this, 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityCoreListBean> = object : Parcelable.Creator<ActivityCoreListBean> {
            override fun createFromParcel(`in`: Parcel): ActivityCoreListBean {
                return ActivityCoreListBean(
                        `in`.readInt(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readInt(),
                        arrayListOf<ActivityListItemBean>().apply {
                            // The loop runs size times: for example, size 3 gives i = 3, 2, 1. A
                            // size of 0 adds nothing and leaves the list empty.
                            val size = `in`.readInt()
                            for (i in size downTo 1) {
                                add(ActivityListItemBean.CREATOR.createFromParcel(`in`))
                            }
                        })

            }

            override fun newArray(size: Int): Array<ActivityCoreListBean?> {
                return arrayOfNulls(size)
            }

        }
    }

}
