/*
 * Carries an editor's profile (identity, avatar, counts, place, title, follow state, error code
 * and message, and share details) between Android components by flattening it into a Parcel.
 * writeToParcel and CREATOR.createFromParcel walk the same thirteen fields in the same order, so
 * the two must change together. The nested EditorInfoShareInfo is written inline into the same
 * parcel rather than as a separate object.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class EditorInfoBean(
    var uid: String?,
    var userName: String?,
    var avatar:String?,
    var worksNum:Int?,
    var fansNum:Int?,
    var ipPlace:String?,
    var title:String?,
    var followStatus:Int?,
    var newsNum:Int?,
    var xtvNums:Int?,
    var errorCode:Int?,
    var errorMsg:String?,
    var shareInfo: EditorInfoShareInfo?
):Parcelable{

    /**
     * Zero means no special contents such as file descriptors are reported for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable numbers and the share info are preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no flag because Parcel.writeString accepts null and readString returns it.
        parcel.writeString(uid)
        parcel.writeString(userName)
        parcel.writeString(avatar)
        if(worksNum != null){
            parcel.writeInt(1)
            // For example, worksNum = 5 writes 1 then 5, while null writes only 0, so the reader
            // takes one int for null and two otherwise.
            parcel.writeInt(worksNum!!)
        }else{
            parcel.writeInt(0)
        }
        if(fansNum != null){
            parcel.writeInt(1)
            parcel.writeInt(fansNum!!)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(ipPlace)
        parcel.writeString(title)
        if(followStatus != null){
            parcel.writeInt(1)
            parcel.writeInt(followStatus!!)
        }else{
            parcel.writeInt(0)
        }
        if(newsNum != null){
            parcel.writeInt(1)
            parcel.writeInt(newsNum!!)
        }else{
            parcel.writeInt(0)
        }
        if(xtvNums != null){
            parcel.writeInt(1)
            parcel.writeInt(xtvNums!!)
        }else{
            parcel.writeInt(0)
        }
        if(errorCode != null){
            parcel.writeInt(1)
            parcel.writeInt(errorCode!!)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(errorMsg)
        if(shareInfo != null){
            parcel.writeInt(1)
            // The share info's four strings follow the flag directly in this parcel, and the
            // reader's nested createFromParcel consumes exactly those four.
            shareInfo!!.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<EditorInfoBean> {
        override fun createFromParcel(parcel: Parcel): EditorInfoBean {
            // Kotlin evaluates these arguments left to right, which matches the write order, so
            // reordering either side shifts every later read.
            return EditorInfoBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) EditorInfoShareInfo.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Returns an empty array of the requested size for Parcelable array reads.
         */
        override fun newArray(size: Int): Array<EditorInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
