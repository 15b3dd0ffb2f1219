/*
 * Holds a paging flag and a list of feed entities mapped from JSON by Gson, and carries them
 * through an Android Parcel. The parcel constructor must read values in the order writeToParcel
 * writes them: the int flag, then the typed list, then the parent's fields.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class XcardMoreResp(

    @SerializedName("hasMore")
    var hasMore: Int = 0,
    @SerializedName("list")
    var list: MutableList<out BaseFeedEntity>? = null

):BaseFeedEntity(),Parcelable {


    /**
     * Each list element is rebuilt through BaseFeedEntity.CREATOR.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.createTypedArrayList(BaseFeedEntity.CREATOR)) {
        // Parent fields come last, matching writeToParcel.
        super.readFromParcel(source)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.hasMore)
        dest.writeTypedList(list)
        super.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0


    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = hasMore
        // For example, hasMore = 1 with a null list gives 31 * 1 + 0 = 31.
        result = 31 * result + (list?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "XcardMoreResp(hasMore=$hasMore, list=$list)"
    }

    /**
     * Only the value 1 means more; 0 or any other number gives false.
     */
    fun hasMore() = hasMore==1

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XcardMoreResp> = object : Parcelable.Creator<XcardMoreResp> {
            override fun createFromParcel(source: Parcel): XcardMoreResp = XcardMoreResp(source)
            override fun newArray(size: Int): Array<XcardMoreResp?> = arrayOfNulls(size)
        }
    }

}
