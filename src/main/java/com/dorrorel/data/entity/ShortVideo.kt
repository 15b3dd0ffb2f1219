/*
 * Holds one page of short videos, along with operational entries, the lastId cursor for the next
 * page, series and brand ids, and two display flags. The parcel order is: hasMore, list,
 * operateInfo, lastId, cVid, bVid, isSVShow, isPolymerization. The constructor and writeToParcel
 * must keep this order in step.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShortVideo(
        @SerializedName("hasMore") var hasMore: Int = 0,//是否还有下一页(0:没有,1:有)
        @SerializedName("list") var list: List<ShortVideoEntity>? = null,//短视频数据
        @SerializedName("operateInfo") var operateInfo: List<ShortVideoEntity>? = null,//运营数据
        @SerializedName("lastId") var lastId: Int = 0,//下一页的查询条件
        @SerializedName("cVid") var cVid: Int = 0,//车系id
        @SerializedName("bVid") var bVid: Int = 0,//品牌id
        @SerializedName("isSVShow") private val isSVShow: Int = 0,//短视频发布入口是否展示(1:展示,其他:不展示)
        @SerializedName("isPolymerization") private val isPolymerization: Int = 1//短视频发布类型(聚合样式或者获取内容静态图标和信息)(0:获取内容标和信息,1:聚合样式)
) : Parcelable {
    /**
     * Each read here matches the write at the same position in writeToParcel. Both lists use the
     * ShortVideoEntity creator.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.createTypedArrayList(ShortVideoEntity.CREATOR),
            parcel.createTypedArrayList(ShortVideoEntity.CREATOR),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hasMore)
        parcel.writeTypedList(list)
        parcel.writeTypedList(operateInfo)
        parcel.writeInt(lastId)
        parcel.writeInt(cVid)
        parcel.writeInt(bVid)
        // The private flags are parcelled too, so the rebuilt copy gives the same answers from
        // isPolymerization and isShowSVPublish.
        parcel.writeInt(isSVShow)
        parcel.writeInt(isPolymerization)
    }

    /**
     * True only for exactly 1. The constructor default is 1, so an instance built without this
     * value reports the aggregated style.
     */
    fun isPolymerization() = isPolymerization == 1

    /**
     * True only for 1. The default of 0, or any other value, hides the publish entry.
     */
    fun isShowSVPublish() = isSVShow == 1

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShortVideo> {
        override fun createFromParcel(parcel: Parcel): ShortVideo {
            return ShortVideo(parcel)
        }

        override fun newArray(size: Int): Array<ShortVideo?> {
            return arrayOfNulls(size)
        }
    }
}
