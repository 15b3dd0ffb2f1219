/*
 * Model for one locally stored travel footprint with nullable id, type, image and name. It moves
 * between Android components as a Parcelable and is saved through toJson, whose keys match the
 * property names so Gson can rebuild it when the history is read.
 */
package com.dorrorel.activity.ui.travel.destination

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONObject

/**
 * Describe : 本地足迹存储模型
 */
data class TravelPrintData(
        var tcId: Int?,
        var tcType: Int?,
        var tcImg: String?,
        var tcName: String?
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; readValue keeps a null id or type
     * intact.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString())

    override fun toString(): String {
        return "TravelPrintData(tc_id=$tcId, tc_type=$tcType, tc_img=$tcImg, tc_name=$tcName)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(tcId)
        parcel.writeValue(tcType)
        parcel.writeString(tcImg)
        parcel.writeString(tcName)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toJson(): JSONObject = JSONObject().apply {
        put(TRAVEL_FOOT_PRINT_ID, tcId)
        put(TRAVEL_FOOT_PRINT_TYPE, tcType)
        put(TRAVEL_FOOT_PRINT_IMG, tcImg)
        put(TRAVEL_FOOT_PRINT_NAME, tcName)
    }

    /**
     * Parcelable.Creator that Android uses to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TravelPrintData> {
        override fun createFromParcel(parcel: Parcel): TravelPrintData {
            return TravelPrintData(parcel)
        }

        override fun newArray(size: Int): Array<TravelPrintData?> {
            return arrayOfNulls(size)
        }
    }
}
