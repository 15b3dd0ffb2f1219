/*
 * Wraps one ImgTextDetailInitBean and parcels it by handing the whole job to that bean's own write
 * and CREATOR.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import android.os.Parcel
import android.os.Parcelable

data class ImgTextDetailBean(var nameValuePairs: ImgTextDetailInitBean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adds no fields of its own, so the parcel layout is exactly ImgTextDetailInitBean's, and
     * flags are replaced by 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(nameValuePairs) {
            writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ImgTextDetailBean> {
        override fun createFromParcel(parcel: Parcel): ImgTextDetailBean =
            ImgTextDetailBean(ImgTextDetailInitBean.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<ImgTextDetailBean?> = arrayOfNulls(size)
    }
}
