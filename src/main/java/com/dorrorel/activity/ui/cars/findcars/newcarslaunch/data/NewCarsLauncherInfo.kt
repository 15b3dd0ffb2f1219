/*
 * Describes one car launch entry. Gson fills its fields from JSON, the list adapter reads its view
 * type through getItemType, and Parcelable support lets it travel in a Parcel. The parcel
 * constructor and writeToParcel handle the same eight fields in one fixed order, so the two must
 * change together.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.adapter.NewCarsLaunchAdapter

class NewCarsLauncherInfo() : MultiItemEntity, Parcelable {

    /**
     * Holds the view type returned to the adapter. It defaults to the adapter's item type and is
     * changed through setItemType. It is not written to the parcel, so a copy rebuilt from a
     * Parcel gets the default again.
     */
    var itemHolderType: Int = NewCarsLaunchAdapter.ITEM_VIEW_TYPE_ITEM
    fun setItemType(itemType: Int) {
        itemHolderType = itemType
    }

    override fun getItemType(): Int {
        return itemHolderType
    }

    @SerializedName("pserid")
    var pserid: Int = 0

    @SerializedName("imgUrl")
    var imgUrl: String = ""

    @SerializedName("pName")
    var pName: String = ""

    @SerializedName("price")
    var price: String = ""

    @SerializedName("listedTime")
    var listedTime: String = ""

    @SerializedName(value = "newsId")
    var newsId: Int = 0

    @SerializedName(value = "priceType")
    var priceType: Int = 0

    /**
     * A priceType of 1 means there is a real price. A value of 0, which is the default, or any
     * other value returns false.
     */
    fun hasPrice(): Boolean {
        return priceType == 1
    }

    @SerializedName(value = "webLink")
    var webLink: String = ""

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If the orders differed,
     * values would land in the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        pserid = parcel.readInt()
        // readString returns a nullable String, so each !! makes a null string throw here rather
        // than be stored.
        imgUrl = parcel.readString()!!
        pName = parcel.readString()!!
        price = parcel.readString()!!
        listedTime = parcel.readString()!!
        newsId = parcel.readInt()
        priceType = parcel.readInt()
        webLink = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pserid)
        parcel.writeString(imgUrl)
        parcel.writeString(pName)
        parcel.writeString(price)
        parcel.writeString(listedTime)
        parcel.writeInt(newsId)
        parcel.writeInt(priceType)
        parcel.writeString(webLink)
    }

    /**
     * Returns 0 because the object holds only ints and strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewCarsLauncherInfo> {
        override fun createFromParcel(parcel: Parcel): NewCarsLauncherInfo {
            return NewCarsLauncherInfo(parcel)
        }

        override fun newArray(size: Int): Array<NewCarsLauncherInfo?> {
            return arrayOfNulls(size)
        }
    }
}
