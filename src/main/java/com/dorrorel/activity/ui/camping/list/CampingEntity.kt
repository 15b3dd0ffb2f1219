/*
 * Holds one feed item that can be built three ways: Gson fills it from JSON keys given by the
 * SerializedName annotations, Android rebuilds it from a Parcel, or the one-argument constructor
 * makes an empty item that only sets itemType for a multi-item adapter. The Parcel constructor
 * must read values in the same order writeToParcel writes them. The nested Jcsp type follows the
 * same pattern for its url and thumb pair.
 */
package com.dorrorel.activity.ui.camping.list

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity

data class CampingEntity(
    @SerializedName("title_left") var title_left: String = "",
    @SerializedName("title_right") var title_right: String = "",
    @SerializedName("display_type") var display_type: Int = 1,
    @SerializedName("img_num") var img_num: Int = 1,
    @SerializedName("small_pic") var small_pic: MutableList<String>?,
    @SerializedName("big_pic") var big_pic: MutableList<String>?,
    @SerializedName("jcsp") var jcsp: Jcsp?
) : BaseFeedEntity(), Parcelable, MultiItemEntity {

    /**
     * Reads the seven fields in the exact order writeToParcel writes them, so reordering either
     * side shifts every later value. The two titles are asserted non-null; writeToParcel always
     * writes non-null strings for them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readParcelable(Jcsp::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title_left)
        parcel.writeString(title_right)
        parcel.writeInt(display_type)
        parcel.writeInt(img_num)
        parcel.writeStringList(small_pic)
        parcel.writeStringList(big_pic)
        // jcsp may be null; writeParcelable records the null and readParcelable in the Parcel
        // constructor returns null for it.
        parcel.writeParcelable(jcsp, flags)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Naming the companion object CREATOR exposes the static CREATOR field that Android looks up
     * to rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<CampingEntity> {
        override fun createFromParcel(parcel: Parcel): CampingEntity {
            return CampingEntity(parcel)
        }

        override fun newArray(size: Int): Array<CampingEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Gives empty titles, both counts set to 1, and null pictures and jcsp; only the itemType set
     * here marks the entry for the adapter.
     */
    constructor(type: Int) : this("", "", 1, 1, null, null, null) {
        itemType = type
    }

    data class Jcsp(
        @SerializedName("url") var url: String = "",
        @SerializedName("thumb") var thumb: String = ""
    ) : Parcelable {
        /**
         * Reads url then thumb, which matches the write order below.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeString(thumb)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Jcsp> {
            override fun createFromParcel(parcel: Parcel): Jcsp {
                return Jcsp(parcel)
            }

            override fun newArray(size: Int): Array<Jcsp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
