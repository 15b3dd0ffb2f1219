package com.dorrorel.activity.ui.personal.homepagelist.note

import com.google.gson.annotations.SerializedName

/**
 * 用户中心首页 文章视频帖子 合并的bean
 */
data class HomeNoteVideo (
    @SerializedName("hasMore")
    var hasMore: Int = 0,
    @SerializedName("lists")
    var list: List<NoteAfterEntity>? = null)
