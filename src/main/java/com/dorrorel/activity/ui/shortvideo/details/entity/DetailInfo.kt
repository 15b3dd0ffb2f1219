/*
 * Gson model of one short video's detail record, read from the "info" object of VideoDetailResp.
 * Each property maps one JSON key through @SerializedName, and because every constructor parameter
 * has a default, a key missing from the JSON keeps that default. Several flags arrive as Ints, and
 * the members at the end expose them as Booleans while the raw numbers stay readable and writable.
 */
package com.dorrorel.activity.ui.shortvideo.details.entity

import com.google.gson.annotations.SerializedName

class DetailInfo (
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("vType")
    var vType: Int = 0,
    @SerializedName("description")
    var description: String = "",
    @SerializedName("coverImg")
    var coverImg: String = "",
    @SerializedName("coverWidth")
    var coverWidth: Int = 0,
    @SerializedName("coverHeight")
    var coverHeight: Int = 0,
    @SerializedName("duration")
    var duration: String = "",
    @SerializedName("durationNum")
    var durationNum: Int = 0,
    @SerializedName("authorId")
    var authorId: Int = 0,
    @SerializedName("authorName")
    var authorName: String = "",
    @SerializedName("icon")
    var icon: String = "",
    @SerializedName("isVip")
    var isVip: Int = 0,
    @SerializedName("mediaType")
    var mediaType: Int = 0,
    @SerializedName("carType")
    var carType: Int = 0,
    @SerializedName("is_follow")
    var is_follow: Int = 0,
    @SerializedName("isCollect")
    var isCollect: Int = 0,
    @SerializedName("isSupport")
    var isSupport: Int = 0,
    @SerializedName("supportNum")
    var supportNum: Int = 0,
    @SerializedName("labelInfo")
    var labelInfo: List<LabelItem>? = null,
    @SerializedName("locationInfo")
    var locationInfo: LocationInfo? = null,
    @SerializedName("carInfo")
    var carInfo: CarInfo? = null,
    @SerializedName("topicInfo")
    var topicInfo: TopicInfo? = null,
    @SerializedName("forumInfo")
    var forumInfo: ForumInfo? = null,
    @SerializedName("tvLink")
    var tvLink:String? = null,
    @SerializedName("downTvLink")
    var downTvLink:String? = null,
    @SerializedName("isRecommendSer")
    var isRecommendSer: Int = 0,
    @SerializedName("used_car_source")
    var used_car_source: Int = 0,
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("askUrl")
    var askUrl: String = "",
    @SerializedName("usedCarUrl")
    var usedCarUrl: String = "",
    @SerializedName("supportCount")
    var supportCount: String = "",
    @SerializedName("commentNum")
    var commentNum: Int = 0,
    @SerializedName("commentCount")
    var commentCount: String = "",
    @SerializedName("collectCount")
    var collectCount: Int = 0,
) {
    // Boolean views of the int flags; same JVM names as the int getters, told apart by return type
    @JvmName("isVipFlag")
    fun isVip(): Boolean = isVip == 1

    // True for every is_follow value except 0 and 2: for example 1 or 3 gives true, while 2 gives
    // false.
    val isFollow: Boolean
        get() = !(is_follow == 0 || is_follow == 2)
    // Like isVip(), only the exact value 1 counts, so 0, 2 or any other number reads as false.
    @JvmName("isCollectFlag")
    fun isCollect(): Boolean = isCollect == 1
    @JvmName("isSupportFlag")
    fun isSupport(): Boolean = isSupport == 1
    // In Kotlin, isRecommendSer without parentheses reads the raw Int, and isRecommendSer()
    // returns the Boolean view.
    @JvmName("isRecommendSerFlag")
    fun isRecommendSer(): Boolean = isRecommendSer == 1
    // Derived only from vType and true when it equals 1; no JSON key of its own carries it.
    val isBUser: Boolean
        get() = vType == 1
}
