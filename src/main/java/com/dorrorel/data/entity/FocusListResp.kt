/*
 * Gson-mapped page of a follow feed, with feed items, an empty-page header image and recommended
 * users.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class FocusListResp(
        @SerializedName("hasMore") // 是否还有下一页
        private val hasMore: Int = 0,
        @SerializedName("lists")
        var list: List<BaseFeedEntity>? = null,
        @SerializedName("focusMapImageUrl") //关注空页面头图
        var focusMapImageUrl: String? = null,
        @SerializedName("pushUser") // 推荐的用户数据
        var pushUser: List<PushUserResp>? = null
) {
    /**
     * Only 1 means true; 0, the default when the key is absent, or any other value means false.
     */
    fun hasMore(): Boolean {
        return hasMore == 1
    }
}
