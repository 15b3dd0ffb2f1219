package com.dorrorel.activity.ui.personal.homepagelist.note

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * One note in the homepage note lists (published, favourites, history). type 1 and 2 are picture
 * notes, 3 a video note. isSelect is the local edit-mode selection.
 */
data class NoteAfterEntity(
    @SerializedName("tid")
    var tid: Long = 0,
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("uname")
    var uname: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("praise_num")
    var praise_num: Int = 0,
    @SerializedName("is_top")
    var is_top: Int = 0,
    @SerializedName("is_private")
    var is_private: Int = 0,
    @SerializedName("pics")
    var pics: NotePics? = null,
    var isSelect: Boolean = false
) : MultiItemEntity {
    /** HomePageNoteAdapter registers its one row layout under item type 1. */
    override fun getItemType(): Int = 1

    /** The note's pictures; the first is the cover. */
    data class NotePics(
        @SerializedName("list")
        var list: List<NotePic>? = null
    )

    /** Sizes come as strings like "750px". */
    data class NotePic(
        @SerializedName("url")
        var url: String = "",
        @SerializedName("width")
        var width: String = "",
        @SerializedName("height")
        var height: String = ""
    )
}
