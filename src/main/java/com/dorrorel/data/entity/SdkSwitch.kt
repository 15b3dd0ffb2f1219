/*
 * A Parcelable switch entry. writeToParcel and CREATOR must keep the same field order: title,
 * type, status, a list flag, then size and items, then bitrate and framerate.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * SDK开关实体对象
 */
data class SdkSwitch(@SerializedName("title") var title: String = "",
                     @SerializedName("type") var type: Int = 1,
                     @SerializedName("status") var status: Int = 0,
                     @SerializedName("versionList") var versionList: MutableList<SdkSwitchVersion>? ,
                     @SerializedName("bitrate") var bitrate: Int = 0,
                     @SerializedName("framerate") var framerate: Int = 0) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(type)
        dest.writeInt(status)
        // A leading 1 or 0 marks whether the list exists, so null (0) stays distinct from empty
        // (1, then size 0).
        versionList?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach {
                // Each version writes its fields straight into this parcel, so the reader must
                // rebuild it with SdkSwitchVersion.CREATOR.
                it.writeToParcel(dest, 0)
            }
        } ?: dest.writeInt(0)
        dest.writeInt(bitrate)
        dest.writeInt(framerate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SdkSwitch> = object : Parcelable.Creator<SdkSwitch> {
            // The title read is forced non-null with !!, so a null string there throws.
            override fun createFromParcel(source: Parcel): SdkSwitch = SdkSwitch(
                    title = source.readString()!!,
                    type = source.readInt(),
                    status = source.readInt(),
                    versionList = if (source.readInt() == 0) null else mutableListOf<SdkSwitchVersion>().also {
                        // Reads as many versions as the written count. For example, flag 1 and
                        // count 2 yield two items.
                        repeat(source.readInt()) { _ ->
                            it.add(SdkSwitchVersion.CREATOR.createFromParcel(source))
                        }
                    },
                    bitrate = source.readInt(),
                    framerate = source.readInt()
            )

            override fun newArray(size: Int): Array<SdkSwitch?> = arrayOfNulls(size)
        }
    }
}
