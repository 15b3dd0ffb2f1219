/*
 * Holds the Gson-mapped list of categories so it can be passed between Android components as a
 * Parcelable. The list is written entry by entry and read back through CategoryModel.CREATOR.
 */
package com.dorrorel.activity.ui.shortvideo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoriesModel(
    @SerializedName("categories")
    var categories: MutableList<CategoryModel>? = null

) : Parcelable {
    /**
     * A null categories list is written as a negative length, so it comes back as null, not as an
     * empty list.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(CategoryModel.CREATOR)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(categories)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoriesModel> = object : Parcelable.Creator<CategoriesModel> {
            override fun createFromParcel(source: Parcel): CategoriesModel = CategoriesModel(source)
            override fun newArray(size: Int): Array<CategoriesModel?> = arrayOfNulls(size)
        }
    }
}
