/*
 * Carries a category id and name that Gson maps from JSON and that Android components can pass to
 * each other as a Parcelable.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CategoryEntity(@SerializedName("categoryId")
                          var categoryId: Long = 0,
                          @SerializedName("categoryName")
                          var categoryName: String = "") : Parcelable {
    override fun describeContents(): Int { return 0 }
    /**
     * The id is written before the name, and createFromParcel must read them back in that same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(categoryId)
        parcel.writeString(categoryName)
    }
    companion object {
        @JvmField val CREATOR: android.os.Parcelable.Creator<com.dorrorel.data.entity.CategoryEntity>
                = object : android.os.Parcelable.Creator<com.dorrorel.data.entity.CategoryEntity> {
            override fun createFromParcel(`in`: Parcel): CategoryEntity {
                // A null name read from the parcel becomes an empty string.
                return CategoryEntity(`in`.readLong(), `in`.readString() ?: "")
            }
            override fun newArray(size: Int): Array<CategoryEntity?> { return arrayOfNulls(size) }
        }
    }
}
