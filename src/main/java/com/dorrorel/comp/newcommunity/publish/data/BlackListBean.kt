/*
 * Parcelable blacklist entry whose three fields default to empty strings and map by Gson to
 * same-named JSON keys.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BlackListBean(

    @SerializedName("uid")
    var uid: String = "",
    @SerializedName("headImg")
    var headImg: String = "",
    @SerializedName("uname")
    var uname: String = ""
):Parcelable {

    /**
     * Equal only to another BlackListBean whose uid, headImg and uname all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BlackListBean

        if (uid != other.uid) return false
        if (headImg != other.headImg) return false
        if (uname != other.uname) return false

        return true
    }

    /**
     * Folds the three field hashes with 31, so equal beans hash alike.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + headImg.hashCode()
        result = 31 * result + uname.hashCode()
        return result
    }
}
