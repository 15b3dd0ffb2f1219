/*
 * Describes one Gson-parsed category: a name, an id and optional ItemModel lists. It also converts
 * itself to and from a Parcel. The parcel constructor must read fields in the exact order that
 * writeToParcel writes them: two strings, then the filters, stickers and musics lists.
 */
package com.dorrorel.activity.ui.shortvideo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoryModel(
    @SerializedName("categoryName")
    var categoryName: String = "",

    @SerializedName("id")
    var id: String = "",

    @SerializedName("filters")
    var filters: MutableList<ItemModel>? = null,

    @SerializedName("stickers")
    var stickers: MutableList<ItemModel>? = null,

    @SerializedName("musics")
    var musics:MutableList<ItemModel>? = null,

    @SerializedName("effects")
    var effects:MutableList<ItemModel>? = null

) : Parcelable {
    /**
     * The !! throws if a string slot holds null. On the write side, the non-null String properties
     * always put a string there.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.createTypedArrayList(ItemModel.CREATOR),
        source.createTypedArrayList(ItemModel.CREATOR),
        source.createTypedArrayList(ItemModel.CREATOR),
        null
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(categoryName)
        writeString(id)
        writeTypedList(filters)
        writeTypedList(stickers)
        writeTypedList(musics)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryModel> = object : Parcelable.Creator<CategoryModel> {
            override fun createFromParcel(source: Parcel): CategoryModel = CategoryModel(source)
            override fun newArray(size: Int): Array<CategoryModel?> = arrayOfNulls(size)
        }
    }
}
