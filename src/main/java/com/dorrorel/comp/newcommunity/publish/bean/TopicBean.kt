/*
 * Topic record that Gson parses from snake_case keys, passes between components as a Parcelable
 * and shows in a BaseRecyclerViewAdapterHelper multi-type list. Its parcel layout is one nullable
 * string followed by five ints, and CREATOR reads them back in the same order.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class TopicBean(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("view_num")
        var view_num: Int,
        @SerializedName("id")
        var id: Int,
        @SerializedName("collect_num")
        var collect_num: Int,
        @SerializedName("is_act")
        var is_act: Int,
        @SerializedName("apply_num")
        var apply_num: Int
) : Parcelable, MultiItemEntity {

    /**
     * Every instance reports type 0, so a multi-item adapter puts all topics in one layout.
     */
    override fun getItemType() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeInt(view_num)
            writeInt(id)
            writeInt(collect_num)
            writeInt(is_act)
            writeInt(apply_num)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicBean> = object : Parcelable.Creator<TopicBean> {
            // Arguments are read in constructor order: title, view_num, id, collect_num, is_act,
            // apply_num.
            override fun createFromParcel(source: Parcel) = TopicBean(
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt())
            override fun newArray(size: Int) = arrayOfNulls<TopicBean>(size)
        }
    }
}
