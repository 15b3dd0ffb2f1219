/*
 * Wraps a ShareBean so it can travel inside a parcel, adding nothing of its own. Writing and
 * reading both delegate straight to ShareBean, so this wrapper's parcel layout is exactly
 * ShareBean's.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import android.os.Parcel
import android.os.Parcelable

data class ImgTextDetailShareBean(var nameValuePairs: ShareBean) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        nameValuePairs.writeToParcel(parcel,0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ImgTextDetailShareBean> {
        override fun createFromParcel(parcel: Parcel): ImgTextDetailShareBean {
            // Reads with no header of its own, matching the direct delegating write above.
            return ImgTextDetailShareBean(ShareBean.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ImgTextDetailShareBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImgTextDetailShareBean> = Creator()
    }

}
