/*
 * Holds one page of the bulletin-board square feed as Gson fills it from JSON, and makes it
 * Parcelable so it can be passed between Android components. The secondary constructor reads
 * fields in exactly the order writeToParcel writes them, so adding, removing or reordering a field
 * means changing both together. Parcelable element lists round-trip through typed-list calls,
 * while pushUser and topList use the generic writeList/readList pair.
 */
package com.dorrorel.activity.ui.bbs.square.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.HotNews
import com.dorrorel.data.entity.PushUserResp
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.model.TopicEntity

data class SquareListResp(
        @SerializedName("hasMore") private var hasMore: Int = 0,
        @SerializedName("focusList") var focusList: List<BaseFeedEntity>? = null,
        @SerializedName("categoryList") var categoryList: List<CategoryResp>? = null,
        @SerializedName("list") var list: List<BaseFeedEntity>? = null,
        @SerializedName("videoList") var videoList: List<ShortVideoEntity>? = null,
        @SerializedName("topic") var topic: List<TopicEntity>? = null,
        @SerializedName("hotList") var hotList: HotNews? = null,
        @SerializedName("pushUser") var pushUser: List<PushUserResp>? = null,
        @SerializedName("topCategory") var topList: List<SquareTopItem>? = null
) : Parcelable {

    /**
     * The server sends an integer flag, and only the value 1 counts as more pages; 0, 2 or any
     * other value gives false.
     */
    fun hasMore() = hasMore == 1

    /**
     * The read order must match writeToParcel one-for-one. A null typed list or null hotList comes
     * back as null. A null pushUser or topList comes back as an empty ArrayList instead, because
     * readList adds nothing to the new list when the stored count is -1.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.createTypedArrayList(BaseFeedEntity.CREATOR),
            source.createTypedArrayList(CategoryResp.CREATOR),
            source.createTypedArrayList(BaseFeedEntity.CREATOR),
            source.createTypedArrayList(ShortVideoEntity.CREATOR),
            source.createTypedArrayList(TopicEntity.CREATOR),
            source.readParcelable<HotNews>(HotNews::class.java.classLoader),
            ArrayList<PushUserResp>().apply { source.readList(this as MutableList<Any?>, com.dorrorel.data.entity.PushUserResp::class.java.classLoader) },
            ArrayList<SquareTopItem>().apply { source.readList(this as MutableList<Any?>, SquareTopItem::class.java.classLoader) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(hasMore)
        writeTypedList(focusList)
        writeTypedList(categoryList)
        writeTypedList(list)
        writeTypedList(videoList)
        writeTypedList(topic)
        // Flags 0 is passed; a null hotList is written as a null marker that readParcelable turns
        // back into null.
        writeParcelable(hotList, 0)
        // writeList stores each element with its class name, so reading it needs the element class
        // loader that the constructor supplies.
        writeList(pushUser)
        writeList(topList)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SquareListResp> = object : Parcelable.Creator<SquareListResp> {
            override fun createFromParcel(source: Parcel): SquareListResp = SquareListResp(source)
            override fun newArray(size: Int): Array<SquareListResp?> = arrayOfNulls(size)
        }
    }
}
