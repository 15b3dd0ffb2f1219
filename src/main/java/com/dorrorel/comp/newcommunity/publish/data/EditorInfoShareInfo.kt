/*
 * Holds the title, text, picture and link used to share an editor's page, and flattens them into a
 * Parcel as four strings. writeToParcel and createFromParcel must keep the same order.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class EditorInfoShareInfo(
    var shareTitle:String,
    var shareContent:String,
    var sharePic:String,
    var shareLink:String
):Parcelable {

    /**
     * No presence flags are written, since every field is non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shareTitle)
        parcel.writeString(shareContent)
        parcel.writeString(sharePic)
        parcel.writeString(shareLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditorInfoShareInfo> {
        override fun createFromParcel(parcel: Parcel): EditorInfoShareInfo {
            // Each read uses !!, so a parcel holding null at any of the four positions throws
            // NullPointerException here.
            return EditorInfoShareInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EditorInfoShareInfo?> {
            return arrayOfNulls(size)
        }
    }

}
