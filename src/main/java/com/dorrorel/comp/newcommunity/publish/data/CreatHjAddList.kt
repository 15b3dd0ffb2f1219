/*
 * Carries one record that Gson fills from the JSON keys named in @SerializedName, and lets it pass
 * through a Parcel. writeToParcel writes the ten strings and then the threadsVideo list. Creator
 * reads them back in that same order to rebuild the object, and CREATOR exposes that reader to the
 * framework.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * threadsVideo has no default value, so every constructor call must supply it, even though the
 * other ten fields fall back to empty strings.
 */
data class CreatHjAddList(
    @SerializedName("id") var id :String = "",
    @SerializedName("tid") var tid :String = "",
    @SerializedName("title") var title :String = "",
    @SerializedName("type") var type :String = "",
    @SerializedName("uid") var uid :String = "",
    @SerializedName("pics") var pics :String = "",
    @SerializedName("video") var video :String = "",
    @SerializedName("video_m3u8") var video_m3u8 :String = "",
    @SerializedName("praise_num") var praise_num :String = "",
    @SerializedName("coll_num_true") var coll_num_true :String = "",
    @SerializedName("threadsVideo") var threadsVideo: List<String>

):Parcelable{

    /**
     * A Parcel has no keys, so this write order is the format: moving or adding a write without
     * the matching read in createFromParcel shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(tid)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(uid)
        parcel.writeString(pics)
        parcel.writeString(video)
        parcel.writeString(video_m3u8)
        parcel.writeString(praise_num)
        parcel.writeString(coll_num_true)
        // Written last, so createStringArrayList must also come after the ten readString calls.
        parcel.writeStringList(threadsVideo)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CreatHjAddList> {
        /**
         * Arguments are positional, so the first readString becomes id and the eleventh read, the
         * list, becomes threadsVideo.
         */
        override fun createFromParcel(parcel: Parcel): CreatHjAddList {
            return CreatHjAddList(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<CreatHjAddList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreatHjAddList> = Creator()
    }

}
