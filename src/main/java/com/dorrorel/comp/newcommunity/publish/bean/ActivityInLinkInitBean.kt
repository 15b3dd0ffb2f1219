/*
 * Wraps an ActivityInLinkBean under nameValuePairs with no extra parcel data. Both parcel
 * directions delegate to the inner bean on the same Parcel, so this type's parceled form is
 * identical to the inner one.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import android.os.Parcel
import android.os.Parcelable

data class ActivityInLinkInitBean(
        var nameValuePairs: ActivityInLinkBean) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        nameValuePairs.writeToParcel(this, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityInLinkInitBean> = object : Parcelable.Creator<ActivityInLinkInitBean> {
            override fun createFromParcel(source: Parcel): ActivityInLinkInitBean = ActivityInLinkInitBean(
                    ActivityInLinkBean.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<ActivityInLinkInitBean?> = arrayOfNulls(size)
        }
    }
}
