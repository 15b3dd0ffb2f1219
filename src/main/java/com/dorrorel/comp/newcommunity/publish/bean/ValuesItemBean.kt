/*
 * Holds one data-entity TopicBean under nameValuePairs and parcels it through that bean's own
 * Parcelable code.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import android.os.Parcel
import android.os.Parcelable
import com.dorrorel.data.entity.TopicBean

/**
 * Wraps com.dorrorel.data.entity.TopicBean, not the TopicBean in this package.
 */
data class ValuesItemBean(var nameValuePairs: TopicBean) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeParcelable also records the class name, which readParcelable later uses to find the
        // matching CREATOR.
        writeParcelable(nameValuePairs, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValuesItemBean> = object : Parcelable.Creator<ValuesItemBean> {
            override fun createFromParcel(source: Parcel): ValuesItemBean = ValuesItemBean(
                    source.readParcelable<TopicBean>(ValuesItemBean::class.java.classLoader)
            )
            override fun newArray(size: Int): Array<ValuesItemBean?> = arrayOfNulls(size)
        }
    }
}
