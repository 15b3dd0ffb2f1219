/*
 * Holds one search result record and lets it travel between Android components as a Parcelable.
 * writeToParcel writes every constructor field in declaration order, and the CREATOR companion
 * reads them back in that same order to rebuild the object. The two order lists must stay in step:
 * adding, removing or reordering a field in one without the other shifts every later read. The
 * nullable pics and is_praise fields are written as a presence flag followed by the value only
 * when present. All other nullable strings rely on Parcel's own string encoding.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class SearchResult(
    var id: String?,
    var tid: String?,
    var title: String?,
    var type: String?,
    var uid: Long,
    var uname: String?,
    var avatar: String?,
    var pics: XBBPics?,
    var video: String?,
    var video_m3u8: String?,
    var com_num: String?,
    var praise_num: String?,
    var is_praise: Int?,
    var view_num: String?,
    var coll_num: String?,
    var share_num: String?,
    var uv: String?,
    var focus_num: String?,
    var duration: String?,
    var file_size: String?,
    var nickname: String?,
    var filteredUsername: String?,
    var keyword: String?,
    var likes: Int,
    var isLike: Int,
    var acount: Int,
    var bcount: Int,
    var content: String,
    var userpicUrl: String?,
    var userCenterUrl: String?,
    var isfollow: Int
) : Parcelable {
    /**
     * Android looks up a static field named CREATOR to recreate the object, so the companion keeps
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<SearchResult> {
        override fun createFromParcel(parcel: Parcel): SearchResult {
            // Arguments are read positionally in constructor order, mirroring writeToParcel. The
            // readInt before pics and before is_praise is the presence flag, and a nonzero flag
            // means the value follows. content is read with !!, so its string must not be null in
            // the parcel.
            return SearchResult(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) XBBPics.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        /**
         * Gives an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<SearchResult?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 declares that the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(tid)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeLong(uid)
        parcel.writeString(uname)
        parcel.writeString(avatar)
        // Writes 1 and then the XBBPics body, or 0 alone when pics is null. This lets the reader
        // decide whether to call XBBPics.CREATOR.
        pics?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeString(video)
        parcel.writeString(video_m3u8)

        parcel.writeString(com_num)
        parcel.writeString(praise_num)

        // For example, is_praise = 3 writes the ints 1, 3, while null writes only 0.
        is_praise?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(view_num)
        parcel.writeString(coll_num)
        parcel.writeString(share_num)
        parcel.writeString(uv)
        parcel.writeString(focus_num)
        parcel.writeString(duration)
        parcel.writeString(file_size)
        parcel.writeString(nickname)
        parcel.writeString(filteredUsername)
        parcel.writeString(keyword)
        parcel.writeInt(likes)
        parcel.writeInt(isLike)
        parcel.writeInt(acount)
        parcel.writeInt(bcount)
        // content is non-null here, which the reader's !! depends on.
        parcel.writeString(content)
        parcel.writeString(userpicUrl)
        parcel.writeString(userCenterUrl)
        parcel.writeInt(isfollow)
    }
}
