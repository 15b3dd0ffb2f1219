/*
 * Wraps the tag list received under the tagList key and parcels it as a single list, with each
 * element written and read back as a UserTagItemResp.
 */
package com.dorrorel.activity.ui.articles.usertag.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserTagResp(@SerializedName("tagList") var tagList: List<UserTagItemResp>? = null
): Parcelable {

    /**
     * A rebuilt object always holds a non-null ArrayList, and its elements are restored with
     * UserTagItemResp's class loader.
     */
    constructor(source: Parcel) : this(ArrayList<UserTagItemResp>().apply { source.readList(this as MutableList<Any?>,UserTagItemResp::class.java.classLoader) })

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(tagList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserTagResp> = object : Parcelable.Creator<UserTagResp> {
            override fun createFromParcel(source: Parcel): UserTagResp = UserTagResp(source)
            override fun newArray(size: Int): Array<UserTagResp?>  = arrayOfNulls(size)
        }
    }
}
