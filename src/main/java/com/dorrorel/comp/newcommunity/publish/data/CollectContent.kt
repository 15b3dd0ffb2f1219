/*
 * Carries one collected item, with its author fields and praise state, across Android Parcels.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order to rebuild the object, so the two lists must always change together. The
 * optional pics value is preceded by an int flag that tells the reader whether nested data
 * follows.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class CollectContent(var id: String, var tid: String, var type: String,
                          var uid: Long, var dateline: String?, var title: String, var pics: XBBPics?,
                          var coll_num: String?, var uname: String?, var avatar: String?, var praise_num: String?,
                          var if_praise: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(tid)
            writeString(type)
            writeLong(uid)
            writeString(dateline)
            writeString(title)
            // A 1 or 0 marker comes first. When pics is null, only 0 is written, and the reader
            // then moves straight on to coll_num.
            if (pics != null) {
                writeInt(1)
                pics!!.writeToParcel(dest, 0)
            } else
                writeInt(0)
            writeString(coll_num)
            writeString(uname)
            writeString(avatar)
            writeString(praise_num)
            writeInt(if_praise)
        }

    }

    class Creator : Parcelable.Creator<CollectContent> {
        override fun createFromParcel(`in`: Parcel): CollectContent {
            with(`in`) {
                val id = readString()
                val tid = readString()
                val type = readString()
                val uid = readLong()
                val dateline = readString()
                val title = readString()
                var pics: XBBPics? = null
                // This mirrors the marker written for pics: any nonzero value means XBBPics data
                // follows in the parcel.
                if (readInt() != 0)
                    pics = XBBPics.CREATOR.createFromParcel(`in`)
                val coll_num = readString()
                val uname = readString()
                val avatar = readString()
                val praise_num = readString()
                val ifPraise = readInt()
                return CollectContent(id, tid, type, uid, dateline, title, pics,
                        coll_num, uname, avatar, praise_num, ifPraise)
            }
        }

        override fun newArray(size: Int): Array<CollectContent?> {
            return arrayOfNulls<CollectContent>(size)
        }
    }
}
