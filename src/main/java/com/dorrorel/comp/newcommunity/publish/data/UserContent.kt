/*
 * Carries one content item for a multi-type list and turns it into an Android Parcel. getItemType
 * gives the list adapter the fixed view type 1 for every item. The nullable uid and pics are each
 * written after a 1/0 presence flag, and createFromParcel reads that flag to decide whether a
 * value follows, so both methods must keep the same field order.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

data class UserContent(
        var id: String?,
        var tid: String?,
        var title: String?,
        var type: String?,
        var uid: Long?,
        var uname: String?,
        var avatar: String?,
        var pics: XBBPics?,
        var praise_num: String?,
        var view_num: String?,
        var status: String?,
        var is_praise: Int,
        var is_private: Int,
        var is_top: Int,
        var url: String?,
        var ratio: String?
) : Parcelable, MultiItemEntity {

    override fun getItemType(): Int {
        return 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(id)
        parcel.writeString(tid)
        parcel.writeString(title)
        parcel.writeString(type)
        // writeLong cannot mark null, so a lone 0 stands for a missing uid; for example, uid 42
        // writes 1 then 42, while null writes only 0.
        if(uid != null){
            parcel.writeInt(1)
            parcel.writeLong(uid!!)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(uname)
        parcel.writeString(avatar)

        // pics writes its fields straight into this same Parcel after the flag, so the reader must
        // call XBBPics.CREATOR at exactly this position.
        if(pics != null){
            parcel.writeInt(1)
            pics!!.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(praise_num)
        parcel.writeString(view_num)
        parcel.writeString(status)
        parcel.writeInt(is_praise)
        parcel.writeInt(is_private)
        parcel.writeInt(is_top)
        parcel.writeString(url)
        parcel.writeString(ratio)
    }

    companion object CREATOR : Parcelable.Creator<UserContent> {
        override fun createFromParcel(parcel: Parcel): UserContent {
            // Each presence flag is read before its value, matching writeToParcel; any nonzero
            // flag means a value follows.
            return UserContent(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() != 0) XBBPics.CREATOR.createFromParcel(parcel) as XBBPics else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                    )
        }

        override fun newArray(size: Int): Array<UserContent?> {
            return arrayOfNulls(size)
        }
    }
}
