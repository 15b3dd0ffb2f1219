/*
 * Holds one creator task group, with fields named by their JSON keys for Gson, and carries it
 * between Android components as a Parcelable. writeToParcel and createFromParcel must keep the
 * same field order.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreatotTaskList(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("task_type_id")
    var task_type_id: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("describe")
    var describe: String = "",
    @SerializedName("create_time")
    var create_time: String = "",
    @SerializedName("creatorTask")
    var creatorTask: List<CreatotTaskItemBean>,
    @SerializedName("is_receive")
    var is_receive: String = "",
    @SerializedName("end_distance")
    var end_distance: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CreatotTaskList> {
        override fun createFromParcel(parcel: Parcel): CreatotTaskList {
            // Arguments are positional and follow the write order: id, task_type_id, title,
            // describe, create_time, the item list, is_receive, end_distance. Each !! throws if a
            // string slot was written as null.
            return CreatotTaskList(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.run {
                    val readInt = readInt()
                    val list = ArrayList<CreatotTaskItemBean>(readInt)
                    // The range 0..readInt is inclusive and the first pass is skipped, so exactly
                    // readInt items are read. A count of 3 runs passes 1, 2 and 3, and a count of
                    // 0 reads none.
                    for (i in 0..readInt) {
                        if (i == 0) {
                            continue
                        }
                        list.add(CreatotTaskItemBean.CREATOR.createFromParcel(parcel)!!)
                    }
                    list
                },
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CreatotTaskList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(task_type_id)
            writeString(title)
            writeString((describe))
            writeString(create_time)
            // The size goes first so the reader knows how many item records follow, and each item
            // writes itself inline into the same parcel.
            writeInt(creatorTask.size)
            for (item in creatorTask) {
                item.writeToParcel(dest, 0)
            }
            writeString(is_receive)
            writeString(end_distance)
        }
    }
}
