/*
 * Carries video feed fields that Gson fills from JSON keys and that Android passes between
 * components as a Parcelable. Writing puts the seven fields here first and the BaseFeedEntity
 * state after them. The Parcel constructor reads the same seven back in that order, then hands the
 * rest to readFromParcel, so both sides must keep matching order and types.
 */
package com.dorrorel.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity

class XtvVideoEntity(
    @SerializedName("durationNum")
    var durationNum: Int = 0,
    @SerializedName("putTime")
    var putTime: String = "",
    @SerializedName("showPutTime")
    var showPutTime: String = "",
    @SerializedName("putTimeInt")
    var putTimeInt: Int = 0,
    @SerializedName("residualTime")
    var residualTime: Int = 0,
    @SerializedName("lurk")
    var lurk: String = "",
    @SerializedName("categoryName")
    var categoryName: String = ""
) : BaseFeedEntity(), Parcelable {

    /**
     * A null string in the parcel makes any of the !! reads throw.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        source.readInt(),
        source.readString()!!,
        source.readString()!!
    ) {
        readFromParcel(source)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(durationNum)
        writeString(putTime)
        writeString(showPutTime)
        writeInt(putTimeInt)
        writeInt(residualTime)
        writeString(lurk)
        writeString(categoryName)
        // Must stay after the seven writes because the constructor calls readFromParcel only after
        // reading them.
        super.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XtvVideoEntity> = object : Parcelable.Creator<XtvVideoEntity> {
            override fun createFromParcel(source: Parcel): XtvVideoEntity = XtvVideoEntity(source)
            override fun newArray(size: Int): Array<XtvVideoEntity?> = arrayOfNulls(size)
        }
    }

    /**
     * Equality is left to BaseFeedEntity; none of the seven fields here are compared at this
     * level.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }
}
