/*
 * Category entry parsed from JSON, parceled as id then name, and shown as a single-type item in
 * the category grid.
 */
package com.dorrorel.activity.ui.bbs.square.entity

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class CategoryResp(
        @SerializedName("categoryId")
        var categoryId: Long = 0,
        @SerializedName("categoryName")
        var categoryName: String = ""
) : MultiItemEntity, Parcelable {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and the
     * parcel; an unparceled entry starts unselected.
     */
    var isSelect: Boolean = false

    override fun getItemType(): Int = 1111

    /**
     * Reads fields in the order writeToParcel writes them; a null name throws.
     */
    constructor(source: Parcel) : this(
            source.readLong(),
            source.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(categoryId)
        writeString(categoryName)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryResp> = object : Parcelable.Creator<CategoryResp> {
            override fun createFromParcel(source: Parcel): CategoryResp = CategoryResp(source)
            override fun newArray(size: Int): Array<CategoryResp?> = arrayOfNulls(size)
        }
    }
}
