/*
 * Wraps a ShareBean under nameValuePairs, adding nothing to the parcel. Its writeToParcel and
 * createFromParcel forward the same Parcel to ShareBean, so this wrapper's layout always matches
 * ShareBean's and is nested inline by ActivityDetailBean.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import android.os.Parcel
import android.os.Parcelable

data class ActivityDetailShareBean(
        var nameValuePairs: ShareBean) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        nameValuePairs.writeToParcel(this, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityDetailShareBean> = object : Parcelable.Creator<ActivityDetailShareBean> {
            override fun createFromParcel(source: Parcel): ActivityDetailShareBean = ActivityDetailShareBean(
                    ShareBean.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<ActivityDetailShareBean?> = arrayOfNulls(size)
        }
    }
}
