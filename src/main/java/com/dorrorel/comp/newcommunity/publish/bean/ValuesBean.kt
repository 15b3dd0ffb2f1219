/*
 * Parcelable wrapper around a list of ValuesItemBean, stored as a count followed by each item's
 * own fields.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import android.os.Parcel
import android.os.Parcelable

data class ValuesBean(var values: ArrayList<ValuesItemBean>) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The count goes first so createFromParcel knows how many items to read. An empty list
        // writes only 0.
        writeInt(values.size)
        values.forEach {
            // Items are written inline with no class name, so the reader must call
            // ValuesItemBean.CREATOR directly.
            it.writeToParcel(this, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValuesBean> = object : Parcelable.Creator<ValuesBean> {
            override fun createFromParcel(source: Parcel): ValuesBean {
                val size = source.readInt()
                val list = ArrayList<ValuesItemBean>(size)
                for (i in 0 until size) {
                    list.add(ValuesItemBean.CREATOR.createFromParcel(source))
                }
                return ValuesBean(list)
            }

            override fun newArray(size: Int): Array<ValuesBean?> = arrayOfNulls(size)
        }

    }
}
