/*
 * Holds a record of ids, a user id, a title, optional pics and several nullable strings, and makes
 * it Parcelable. writeToParcel and CREATOR.createFromParcel share one field order, which acts as
 * the wire format. The optional pics value is preceded by an int marker so the reader knows
 * whether to parse it. Nullable strings rely on Parcel's writeString/readString, which carry null
 * themselves.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

 data class PraiseContent (
    var id: String,
    var tid: String,
    var type: String,
    var uid: Long,
    var dateline: String?,
    var title: String,
    var pics: XBBPics?,
    var coll_num:String?,
    var tuname:String?,
    var avatar:String?,
    var praise_num:String?,
    var if_praise:String?

)  : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PraiseContent> = object : Parcelable.Creator<PraiseContent> {
            override fun createFromParcel(parcel: Parcel): PraiseContent {
                val id = parcel.readString()
                val tid = parcel.readString()
                val type = parcel.readString()
                // uid is written with writeLong at this position, so it must be read with
                // readLong; reading an int here would shift every later field.
                val uid = parcel.readLong()
                val dateline = parcel.readString()
                val title = parcel.readString()
                // Reads the marker written by writeToParcel. A nonzero value means an XBBPics
                // follows and is parsed by its CREATOR; 0 means nothing was written, so the next
                // read is coll_num.
                val pics = if (parcel.readInt() != 0) XBBPics.CREATOR.createFromParcel(parcel) else null
                val coll_num = parcel.readString()
                val tuname = parcel.readString()
                val avatar = parcel.readString()
                val praise_num = parcel.readString()
                val if_praise = parcel.readString()
                return PraiseContent(id,tid, type,uid, dateline,title, pics,coll_num,tuname,avatar,praise_num,if_praise)
            }

            override fun newArray(size: Int): Array<PraiseContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in exactly the order createFromParcel reads; with(parcel) lets most calls omit the
     * receiver.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(tid)
            writeString(type)
            writeLong(uid)
            writeString(dateline)
            writeString(title)
            // presence marker for the optional pics
            if (pics != null) {
                parcel.writeInt(1)
                // Uses ?. even after the null check because pics is a mutable var; the value is
                // written inline with flags 0.
                pics?.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            writeString(coll_num)
            writeString(tuname)
            writeString(avatar)
            writeString(praise_num)
            writeString(if_praise)
        }
    }

}
