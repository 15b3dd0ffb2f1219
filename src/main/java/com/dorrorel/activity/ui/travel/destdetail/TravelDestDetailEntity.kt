/*
 * Destination detail payload holding cover city info, a page of posts, travel route banners, a
 * more-pages flag and a route count, filled by Gson and carried as a Parcelable. writeToParcel
 * writes info, then each list as a size followed by its elements, then the two ints, and CREATOR
 * reads them back in that exact order. Changing one side without the other misaligns every later
 * field. It also reports item type 1 to multi-type adapters.
 */
package com.dorrorel.activity.ui.travel.destdetail

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.dorrorel.activity.ui.travel.destination.entity.TravelSearchCity
import com.dorrorel.data.model.PostEntity

data class TravelDestDetailEntity(
    @SerializedName("coverInfo")
    var info: TravelSearchCity,
    @SerializedName("list")
    var list: List<PostEntity>,
    @SerializedName("travelRouteList")
    var travelRouteList: List<BannerEntity>,
    @SerializedName("hasMore")
    var hasMore: Int,
    @SerializedName("travelRouteNum")
    var travelRouteNum: Int

) : Parcelable, MultiItemEntity {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TravelDestDetailEntity> = object : Parcelable.Creator<TravelDestDetailEntity> {
            // Both element types need a CREATOR reachable through this class's loader, and a null
            // element read back hits !! and throws. For example, two posts and one route read an
            // int 2, two posts, an int 1, one banner, then hasMore and travelRouteNum.
            override fun createFromParcel(parcel: Parcel): TravelDestDetailEntity? {
                val info = TravelSearchCity.CREATOR.createFromParcel(parcel)
                val list: MutableList<PostEntity> = ArrayList()
                val length = parcel.readInt()
                for (i in 0 until length) {
                    list.add(parcel.readParcelable<PostEntity>(TravelDestDetailEntity::class.java.classLoader)!!)
                }
                val lengthList = parcel.readInt()
                val listInfo: MutableList<BannerEntity> = ArrayList()
                for (i in 0 until lengthList) {
                    listInfo.add(parcel.readParcelable<BannerEntity>(TravelDestDetailEntity::class.java.classLoader)!!)
                }
                val hasMore = parcel.readInt()
                val travelRouteNum = parcel.readInt()
                return TravelDestDetailEntity(info, list, listInfo, hasMore, travelRouteNum)
            }

            override fun newArray(i: Int): Array<TravelDestDetailEntity?> {
                return arrayOfNulls(i)
            }
        }
    }

    override fun getItemType(): Int {
        return 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written directly, without a class name or null marker, which is why the reader calls
        // TravelSearchCity.CREATOR instead of readParcelable.
        info.writeToParcel(parcel, 0)
        parcel.writeInt(list.size)
        for (item in list) {
            parcel.writeParcelable(item, flags)
        }

        parcel.writeInt(travelRouteList.size)
        for (item in travelRouteList) {
            parcel.writeParcelable(item, flags)
        }
        parcel.writeInt(hasMore)
        parcel.writeInt(travelRouteNum)
    }
}
