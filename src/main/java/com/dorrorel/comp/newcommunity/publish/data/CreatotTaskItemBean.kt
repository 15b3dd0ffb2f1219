/*
 * Carries one record whose seven fields Gson fills from the JSON keys in @SerializedName, all kept
 * as strings that default to empty, and lets it pass through a Parcel. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, and CREATOR is the static
 * entry the framework uses to rebuild the object.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CreatotTaskItemBean(
    @SerializedName("id")  var id: String = "",
    @SerializedName("task_type_id")  var task_type_id: String = "",
    @SerializedName("tasks_num")  var tasks_num: String = "",
    @SerializedName("money_num")  var money_num: String = "",
    @SerializedName("ctrl_id")  var ctrl_id: String = "",
    @SerializedName("speed_progress")  var speed_progress: String = "",
    @SerializedName("is_complete")  var is_complete: String = ""
):Parcelable{

    /**
     * The order is id, task_type_id, tasks_num, money_num, ctrl_id, speed_progress, is_complete;
     * any reordering must be mirrored in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(task_type_id)
        parcel.writeString(tasks_num)
        parcel.writeString(money_num)
        parcel.writeString(ctrl_id)
        parcel.writeString(speed_progress)
        parcel.writeString(is_complete)
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CreatotTaskItemBean> {
        /**
         * The seventh readString lands on is_complete because reads follow the write order
         * exactly.
         */
        override fun createFromParcel(parcel: Parcel): CreatotTaskItemBean {
            return CreatotTaskItemBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        /**
         * The array starts with every slot null, sized for callers that unparcel several records
         * at once.
         */
        override fun newArray(size: Int): Array<CreatotTaskItemBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreatotTaskItemBean> = Creator()
    }

}
