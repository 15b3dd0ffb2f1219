/*
 * Wraps a nested result bean and an error code for parcelling. The nested bean's fields are
 * written inline first, then errorCode.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class CollectSubjectBean(var res: CollectSubjectResBean, var errorCode: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            res.writeToParcel(dest, 0)
            writeInt(errorCode)
        }
    }

    class Creator : Parcelable.Creator<CollectSubjectBean> {
        override fun createFromParcel(`in`: Parcel): CollectSubjectBean {
            // The nested bean is read first because its fields sit ahead of errorCode. No presence
            // flag is written for it.
            val res = CollectSubjectResBean.CREATOR.createFromParcel(`in`)
            return CollectSubjectBean(res, `in`.readInt())
        }

        override fun newArray(size: Int): Array<CollectSubjectBean?> {
            return arrayOfNulls(size)
        }
    }
}
