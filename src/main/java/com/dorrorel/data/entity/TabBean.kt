/*
 * Describes one tab with its title, icons, link, style and tracking data, read from JSON by Gson
 * and sent between Android components as a Parcelable. Equality and hashing look only at id, so
 * collections treat two tabs with the same id as one even when other fields differ. The Parcel
 * constructor reads the nine fields in the same order writeToParcel writes them.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class TabBean(

        /**
         * Tab标识
         */
        @SerializedName("id")
        var id: Int = 0,

        /**
         * Tab标题
         */
        @SerializedName("title")
        var title: String = "",

        /**
         * Tab类型
         * 0-推荐，1-最新，2-降价，3-行情
         */
        @SerializedName("type")
        var type: Int = 0,

        /**
         * 图标未选中
         */
        @SerializedName("icon")
        var icon: String = "",

        /**
         * 图标选中
         */
        @SerializedName("onIcon")
        var onIcon: String = "",

        /**
         * 跳转链接
         */
        @SerializedName("link")
        var link: String = "",

        /**
         * 0-文字（默认），1-字符串
         * link 传值不一样
         * 如果有标签功能，调车系功能拼接js type=car  serId=441
         */
        @SerializedName("style")
        var style: Int = 0,

        /**
         * 埋点数据
         */
        @SerializedName("maidian")
        var maidian: String = "",

        /**
         * 是否固定
         */
        @SerializedName("fixed")
        var fixed: Boolean = false

) : android.os.Parcelable {

    /**
     * Null strings come back as empty strings. fixed comes back true for any non-zero int, so the
     * 1 or 0 written by writeToParcel round-trips.
     */
    constructor(parcel: android.os.Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readInt() != 0) {
    }

    // Tabs are considered equal when their ids match
    override fun equals(other: Any?): Boolean {
        if (other !is TabBean) {
            return false
        }
        // Other fields play no part: TabBean(id = 3, title = "a") equals TabBean(id = 3, title =
        // "b").
        return id == other.id
    }

    /**
     * Returning id keeps hashCode consistent with equals, so HashSet and HashMap lookups match on
     * id alone.
     */
    override fun hashCode(): Int = id

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.run {
            writeInt(id)
            writeString(title)
            writeInt(type)
            writeString(icon)
            writeString(onIcon)
            writeString(link)
            writeInt(style)
            writeString(maidian)
            writeInt(if (fixed) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : android.os.Parcelable.Creator<TabBean> {
        override fun createFromParcel(parcel: android.os.Parcel): TabBean = TabBean(parcel)

        override fun newArray(size: Int): Array<TabBean?> = arrayOfNulls(size)
    }
}
