/*
 * Holds a uid and five nullable Int fields, and makes them Parcelable by hand. writeToParcel
 * writes the uid, then for each Int a 1/0 presence flag followed by the value only when present.
 * CREATOR.createFromParcel reads them back in the same order, so both sides must change together.
 */
package com.dorrorel.comp.newcommunity.publish.data

data class NewMessageBean(var uid: String?,
                          var like_collection: Int?,
                          var follow: Int?,
                          var comment: Int?,
                          var reward: Int?,
                          var system: Int?) : android.os.Parcelable {

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<NewMessageBean> = object : android.os.Parcelable.Creator<NewMessageBean> {
            // Each nullable Int is preceded by a presence flag (1 = present, 0 = null)
            override fun createFromParcel(parcel: android.os.Parcel): NewMessageBean = NewMessageBean(
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null)
            // Returns an array of the requested size filled with nulls.
            override fun newArray(size: Int): Array<NewMessageBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel: uid first, then like_collection, follow,
     * comment, reward and system.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int): Unit = with(parcel) {
        writeString(uid)
        // Example: like_collection = 5 writes 1 then 5, while null writes only 0, so the reader
        // takes the null branch and reads no value.
        writeInt(like_collection?.let { 1 } ?: 0)
        like_collection?.apply { writeInt(this) }
        writeInt(follow?.let { 1 } ?: 0)
        follow?.apply { writeInt(this) }
        writeInt(comment?.let { 1 } ?: 0)
        comment?.apply { writeInt(this) }
        writeInt(reward?.let { 1 } ?: 0)
        reward?.apply { writeInt(this) }
        writeInt(system?.let { 1 } ?: 0)
        system?.apply { writeInt(this) }
    }
}
