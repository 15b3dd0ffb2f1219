/*
 * Holds one page of a self-media feed parsed by Gson: banners, labels, media items, pushed users
 * and a user check status. It exposes its media list and paging flag to the duplicate-removal
 * helper contract, and passes between Android components as a Parcelable.
 */
package com.dorrorel.comp.self.media.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.data.entity.PushUserResp
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper

data class SelfMediaData(
        @SerializedName("hasMore")
        var hasMore: Int,
        @SerializedName("bannerList")
        var bannerList: ArrayList<BaseFeedEntity>? = null,
        @SerializedName("labelList")
        var labelList: ArrayList<FixedPosListItem>? = null,
        @SerializedName("list")
        var mediaList: ArrayList<SelfMediaEntity>? = null,
        @SerializedName("pushUser")
        var pushUser: ArrayList<PushUserResp>? = null,
        var userCheckStatus: Int,
        var failureReason: String = ""
) : Parcelable, RemoveDuplicateItemsHelper<SelfMediaEntity> {

    /**
     * Null when the response has no "list" field.
     */
    override fun getItems(): List<SelfMediaEntity>? = mediaList

    /**
     * Only 0 counts as the last page; any other value, such as 2, means more pages.
     */
    override fun isFinal(): Boolean {
        return hasMore == 0
    }

    override fun isOriginalFinal(): Boolean {
        return hasMore == 0
    }

    /**
     * Folds hasMore to 0 or 1, so a server value like 2 becomes 1 after setFinal(false).
     */
    override fun setFinal(aFinal: Boolean) {
        this.hasMore = if (aFinal) 0 else 1
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order the parcel constructor reads them; reordering either
     * side misreads every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.hasMore)
        dest.writeTypedList(this.bannerList)
        dest.writeTypedList(this.labelList)
        dest.writeTypedList(this.mediaList)
        dest.writeTypedList(this.pushUser)
        dest.writeInt(userCheckStatus)
        dest.writeString(failureReason)
    }

    constructor(`in`: Parcel) : this(
            `in`.readInt(),
            `in`.createTypedArrayList(BaseFeedEntity.CREATOR),
            `in`.createTypedArrayList(FixedPosListItem.CREATOR),
            `in`.createTypedArrayList(SelfMediaEntity.CREATOR),
            `in`.createTypedArrayList(PushUserResp.CREATOR),
            `in`.readInt(),
            `in`.readString().orEmpty()
    )

    companion object CREATOR : Parcelable.Creator<SelfMediaData> {
        override fun createFromParcel(parcel: Parcel): SelfMediaData {
            return SelfMediaData(parcel)
        }

        override fun newArray(size: Int): Array<SelfMediaData?> {
            return arrayOfNulls(size)
        }
    }

}
