/*
 * Moves one comment record, with its nested child records, across an Android Parcel so it can
 * travel in an Intent or Bundle. writeToParcel writes 23 string fields in declaration order, then
 * the number of children, then each child's own data. The Parcel constructor, reached through
 * CREATOR, reads the same values back in that order. Any field added, removed or reordered must be
 * changed in both places at once.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is a non-null String, including values that look numeric such as ups, is_top and
 * children_total, so no parsing or validation happens here.
 */
data class NewCommentList(                var cid: String,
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
                                          var ups: String,
                                          var user_id: String,
                                          var displayorder: String,
                                          var opr_uid: String,
                                          var opr_uname: String,
                                          var opr_dateline: String,
                                          var nickname: String,
                                          var avatar: String,
                                          var children_total: String,
                                          var children_lists: List<childBean>) : Parcelable {

    // The 23 readString calls match the 23 writeString calls in writeToParcel one for one. The !!
    // is expected to hold because the non-null fields never write a null string, but a Parcel
    // written in a different order would make it throw.
    constructor(parcel: Parcel) : this(

            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!, mutableListOf<childBean>().apply {
        // child comments follow their count
        parcel.readInt().let {
            // A count of 0 skips the loop and leaves an empty list. A count of 2 makes two
            // createFromParcel calls, each reading one child record from the current Parcel
            // position.
            for (i in 0 until it) {
                // This relies on childBean writing and reading its fields in the same order,
                // because any mismatch shifts every read that follows.
                add(childBean.CREATOR.createFromParcel(parcel) as childBean)
            }
        }
    }
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.cid)
        parcel.writeString(this.comment_id)
        parcel.writeString(this.content)
        parcel.writeString(this.create_time)
        parcel.writeString(this.ctype)
        parcel.writeString(this.from_type)
        parcel.writeString(this.img_id)
        parcel.writeString(this.ip)
        parcel.writeString(this.state)
        parcel.writeString(this.parent_id)
        parcel.writeString(this.parent_id_str)
        parcel.writeString(this.img_path)
        parcel.writeString(this.is_top)
        parcel.writeString(this.is_author)
        parcel.writeString(this.ups)
        parcel.writeString(this.user_id)
        parcel.writeString(this.displayorder)
        parcel.writeString(this.opr_uid)
        parcel.writeString(this.opr_uname)
        parcel.writeString(this.opr_dateline)
        parcel.writeString(this.nickname)
        parcel.writeString(this.avatar)
        parcel.writeString(this.children_total)
        // The count comes from the actual list size, not from children_total. If children_total is
        // "5" but the list holds 2 children, 2 is written and the reader's loop reads exactly 2.
        parcel.writeInt(this.children_lists.size)
        // Each child is written with flags 0, whatever flags this call received.
        this.children_lists.forEach { childBean -> childBean.writeToParcel(parcel, 0) }
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewCommentList> = object : Parcelable.Creator<NewCommentList> {
            override fun createFromParcel(parcel: Parcel): NewCommentList {
                return NewCommentList(parcel)
            }

            // Returns an array of nulls of the requested size, as Parcel expects when it unpacks
            // arrays of this type.
            override fun newArray(size: Int): Array<NewCommentList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
