/*
 * Wraps an ActivityDetailBean under the field nameValuePairs and adds no parcel data of its own.
 * Writing and reading both pass the same Parcel straight through to the inner bean, so the
 * parceled form is exactly the inner bean's.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import android.os.Parcel
import android.os.Parcelable

data class ActivityDetailInitBean(
        var nameValuePairs: ActivityDetailBean) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Flags are passed as 0 whatever the caller gave.
        nameValuePairs.writeToParcel(this, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityDetailInitBean> = object : Parcelable.Creator<ActivityDetailInitBean> {
            override fun createFromParcel(source: Parcel): ActivityDetailInitBean = ActivityDetailInitBean(
                    ActivityDetailBean.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<ActivityDetailInitBean?> = arrayOfNulls(size)
        }
    }
}
