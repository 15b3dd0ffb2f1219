/*
 * Holds 24 string properties and makes them Parcelable, so instances can be passed between Android
 * components. writeToParcel writes each property in turn, and CREATOR rebuilds an instance by
 * reading them back in that same order. Values in a Parcel are matched only by position, so the
 * write order and the reader's argument order must stay in step.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Constructor parameter order is the order in which createFromParcel supplies the values it reads.
 * Only pics is nullable; it defaults to null.
 */
data class childBean(
    var cid: String,
    var comment_id: String,
    var content: String,
    var create_time: String,
    var ctype: String,
    var from_type: String,
    var img_id: String,
    var ip: String,
    var state: String,
    var parent_id: String,
    var parent_id_str: String,
    var img_path: String,
    var is_top: String,
    var is_author: String,
    var author_like: String,
    var ups: String,
    var user_id: String,
    var displayorder: String,
    var opr_uid: String,
    var opr_uname: String,
    var opr_dateline: String,
    var nickname: String,
    var avatar: String,
    var pics: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<childBean> = object : Parcelable.Creator<childBean> {
            // Each value is read positionally into the next constructor parameter. A null read for
            // any of the first 23 becomes "", and pics keeps a null as null.
            override fun createFromParcel(parcel: Parcel) = childBean(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString()
            )

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<childBean>(size)
        }
    }

    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * Writes all 24 properties in declaration order. flags is ignored because every value is a
     * plain string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Adding or moving a property means changing this sequence and the argument order in
        // createFromParcel together; otherwise every later value lands in the wrong field.
        parcel.writeString(cid)
        parcel.writeString(comment_id)
        parcel.writeString(content)
        parcel.writeString(create_time)
        parcel.writeString(ctype)
        parcel.writeString(from_type)
        parcel.writeString(img_id)
        parcel.writeString(ip)
        parcel.writeString(state)
        parcel.writeString(parent_id)
        parcel.writeString(parent_id_str)
        parcel.writeString(img_path)
        parcel.writeString(is_top)
        parcel.writeString(is_author)
        parcel.writeString(author_like)
        parcel.writeString(ups)
        parcel.writeString(user_id)
        parcel.writeString(displayorder)
        parcel.writeString(opr_uid)
        parcel.writeString(opr_uname)
        parcel.writeString(opr_dateline)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        // pics may be null. writeString accepts null, and readString returns it as null on the
        // other side.
        parcel.writeString(pics)
    }

}
