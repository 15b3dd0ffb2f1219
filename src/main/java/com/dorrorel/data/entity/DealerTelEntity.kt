/*
 * Holds a dealer contact record that Gson fills from the JSON keys named in the annotations, and
 * that Android can pass between components as a Parcelable. writeToParcel writes the fields in
 * constructor order, and CREATOR rebuilds the object by reading them back in that same order
 * through the positional constructor. Any added, removed or reordered property must change both
 * lists together, or values land in the wrong fields. The dialog, bell and group members travel as
 * nested parcelables and may be null.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorrorel.lib.widgets.data.CommonDialogData

data class DealerTelEntity(
        @SerializedName("type")
        var type: Int = 0,
        @SerializedName("userId")
        var uid: String = "",
        @SerializedName("userName")
        var uName: String = "",
        @SerializedName("icon")
        var icon: String = "",
        @SerializedName("pserid")
        var pserid: Int = 0,
        @SerializedName("mid")
        var mid: Int = 0,
        @SerializedName("did")
        var did: Int = 0,
        @SerializedName("dealerConame")
        var dealerConame: String = "",
        @SerializedName("dealerCoaname")
        var dealerCoaname: String = "",
        @SerializedName("seriesName")
        var seriesName: String = "",
        @SerializedName("carName")
        var carName: String = "",
        @SerializedName("ext")
        var ext: String = "",
        @SerializedName("redirect_custom")
        var custom: CommonDialogData? = null,
        @SerializedName("bell")
        var bell: Bell? = null,
        @SerializedName("groupInfo")
        var groupInfo: GroupInfoResp? = null
) : Parcelable {

    /**
     * This override replaces the generated data-class toString, so a new property shows up here
     * only if it is added by hand.
     */
    override fun toString(): String {
        return "DealerTelEntity(type=$type, uid='$uid', uName='$uName', icon='$icon', pserid=$pserid, mid=$mid, did=$did, dealerConame='$dealerConame', dealerCoaname='$dealerCoaname', seriesName='$seriesName', carName='$carName', ext='$ext', custom=$custom, bell=$bell, groupInfo=$groupInfo)"
    }

    override fun describeContents() = 0

    /**
     * Null nested members are allowed here: writeParcelable records a null marker that
     * readParcelable later returns as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(type)
        writeString(uid)
        writeString(uName)
        writeString(icon)
        writeInt(pserid)
        writeInt(mid)
        writeInt(did)
        writeString(dealerConame)
        writeString(dealerCoaname)
        writeString(seriesName)
        writeString(carName)
        writeString(ext)
        writeParcelable(custom, flags)
        writeParcelable(bell, flags)
        writeParcelable(groupInfo, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DealerTelEntity> = object : Parcelable.Creator<DealerTelEntity> {
            // Parcel.readString is typed as nullable, so each string falls back to "" to fit the
            // non-null properties. For example, a missing ext comes back as an empty string, never
            // null.
            override fun createFromParcel(source: Parcel): DealerTelEntity =
                    DealerTelEntity(
                            source.readInt(),
                            source.readString() ?: "",
                            source.readString() ?: "",
                            source.readString() ?: "",
                            source.readInt(),
                            source.readInt(),
                            source.readInt(),
                            source.readString() ?: "",
                            source.readString() ?: "",
                            source.readString() ?: "",
                            source.readString() ?: "",
                            source.readString() ?: "",
                            source.readParcelable<CommonDialogData>(DealerTelEntity::class.java.classLoader),
                            source.readParcelable<Bell>(DealerTelEntity::class.java.classLoader),
                            source.readParcelable<GroupInfoResp>(DealerTelEntity::class.java.classLoader)
                    )

            // Array slots start null and are filled by the Parcel framework as it reads each
            // element.
            override fun newArray(size: Int): Array<DealerTelEntity?> = arrayOfNulls(size)
        }
    }
}
