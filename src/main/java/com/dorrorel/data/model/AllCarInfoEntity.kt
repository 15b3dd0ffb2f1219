/*
 * Carries one JSON-mapped string on top of the shared feed fields and moves it through Android
 * Parcels, writing its own field before the base class fields and reading them back in that same
 * order.
 */
package com.dorrorel.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity

data class AllCarInfoEntity(@SerializedName("lurk")
                            private var lurk: String = "") : BaseFeedEntity(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.lurk)
        super.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The !! throws if the parcel holds a null string at this position.
     */
    constructor(source: Parcel) : this(
            source.readString()!!
    ) {
        super.readFromParcel(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllCarInfoEntity> = object : Parcelable.Creator<AllCarInfoEntity> {
            override fun createFromParcel(source: Parcel): AllCarInfoEntity = AllCarInfoEntity(source)
            override fun newArray(size: Int): Array<AllCarInfoEntity?> = arrayOfNulls(size)
        }
    }
}
