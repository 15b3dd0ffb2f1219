/*
 * A single live notice parsed by Gson that also serves as a list row for the notice adapter.
 * getItemType returns itemHolderType, so whatever builds the list decides whether an entry is
 * shown as a group header or as a detail row. The notify state comes from the JSON key
 * isPlayNotice and can later be changed through setNotify.
 */
package com.dorrorel.activity.ui.articles.live.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

class ArticleLiveNoticeItemDetail : MultiItemEntity {

    /**
     * Defaults to 0, which gives a detail row, and a value of 1 makes the notice adapter build a
     * group header instead.
     */
    var itemHolderType=0

    override fun getItemType(): Int {
        return itemHolderType
    }

    @SerializedName("title")
    internal var title: String = ""
    @SerializedName("playtime")
    internal var playTime: String = ""
    @SerializedName("type")
    internal var type: String = ""
    @SerializedName("typeId")
    internal var typeId: String = ""
    @SerializedName("stream")
    internal var stream: String = ""
    @SerializedName("streamId")
    internal var streamId: String = ""
    @SerializedName("rid")
    internal var rid: Int = 0
    @SerializedName("imgurl")
    internal var imgurl: String = ""
    @SerializedName("content")
    internal var content: String = ""
    @SerializedName("playurl")
    internal var playurl: String = ""
    @SerializedName("praises")
    internal var praises: Int = 0
    @SerializedName("playing")
    internal var playing: Int = 0
    @SerializedName("width")
    internal var width: Int = 0
    @SerializedName("height")
    internal var height: Int = 0
    @SerializedName("playback")
    internal var playback: String = ""
    @SerializedName("playtimeInt")
    internal var playtimeInt: Int = 0
    @SerializedName("operator")
    internal var operator: Int = 0
    @SerializedName("locking")
    internal var locking: Int = 0
    @SerializedName("classify")
    internal var classify: Int = 0
    @SerializedName("operatorName")
    internal var operatorName: String = ""
    @SerializedName("status")
    internal var status: Int = 0
    /**
     * A value of 1 means the notice reminder is on, and any other value reads as off.
     */
    @SerializedName("isPlayNotice")
    internal var liveNotifyFlag = 0

    var group_name = ""

    val isNotifyOn: Boolean
        get() = liveNotifyFlag == 1

    /**
     * Stores the value without checking it, so setting 2 leaves isNotifyOn false just as 0 does.
     */
    fun setNotify(notifyFlag: Int) {
        liveNotifyFlag = notifyFlag
    }
}
