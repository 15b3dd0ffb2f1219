/*
 * Builds ARouter postcards for the self-media screens and sends each one through the shared
 * navigate helper, with the caller (possibly null) as receiver. Paths are public constants, and
 * all but the video list sit under the private "/selfMedia" prefix. Arguments go in as keyed
 * extras before navigation. The two detail overloads first ask isDemotion(104); when it is true
 * they hand the id to toDemotionManage instead of routing.
 */
package com.dorrorel.comp.navigator.groups

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrorel.comp.navigator.getDemotion
import com.dorrorel.comp.navigator.isDemotion
import com.dorrorel.comp.navigator.navigate

private const val GROUP = "/selfMedia"

/**
 * Unlike the other paths here, this one is not built from GROUP.
 */
const val SELF_MEDIA_VIDEO_LIST = "/app/Video/list"
const val SELF_MEDIA_HOT = "$GROUP/hot"
const val SELF_MEDIA_RANK = "$GROUP/rank"
const val SELF_MEDIA_VIP = "$GROUP/vips"
const val SELF_MEDIA_JOIN = "$GROUP/join"
const val SELF_MEDIA_INFO = "$GROUP/info"
const val SELF_MEDIA_DETAIL = "$GROUP/detail"
const val SELF_MEDIA_REPLY_DETAIL = "$GROUP/replyDetail"
const val SELF_MEDIA_REPLY_LIST = "$GROUP/replyList"


/**
 * 自媒体热门文章
 */
fun Context?.toSelfMediaHotArticles() {
    ARouter.getInstance().build(SELF_MEDIA_HOT).navigate(this)
}

/**
 * 自媒体排行
 */
fun Context?.toSelfMediaRank() {
    ARouter.getInstance().build(SELF_MEDIA_RANK).navigate(this)
}

/**
 * 自媒体Vips
 */
fun Context?.toSelfMediaVips() {
    ARouter.getInstance().build(SELF_MEDIA_VIP).navigate(this)
}

/**
 * 自媒体入驻
 */
fun Context?.toSelfMediaJoin(status: Int, msg: String) {
    // The numeric status and its message go under the keys status_flag and status_mes.
    ARouter.getInstance().build(SELF_MEDIA_JOIN)
            .withInt("status_flag", status)
            .withString("status_mes", msg)
            .navigate(this)
}

/**
 * 自媒体个人主页
 */
fun Context?.toSelfMediaMyInfo() {
    ARouter.getInstance().build(SELF_MEDIA_INFO).navigate(this)
}

/**
 * 自媒体个人主页
 */
fun Fragment?.toSelfMediaDetail(id: Long) {
    // When code 104 is demoted, getDemotion(104) and the id as text go to toDemotionManage and no
    // postcard is built. Otherwise the fragment's context is used, which is null when the fragment
    // is null or not attached.
    if (isDemotion(104))
        toDemotionManage(getDemotion(104), id.toString())
    else ARouter.getInstance().build(SELF_MEDIA_DETAIL).withLong("id", id).navigate(this?.context)
}

/**
 * 自媒体个人主页
 */
fun Context?.toSelfMediaDetail(id: Long) {
    if (isDemotion(104))
        toDemotionManage(getDemotion(104), id.toString())
    else ARouter.getInstance().build(SELF_MEDIA_DETAIL).withLong("id", id).navigate(this)
}

/**
 * 自媒体评论详情
 * @param articleId   文章ID
 * @param parentId    评论id
 * @param childId     回复楼层Id，无则传空，自动映射
 */
fun Context?.toSelfMediaReplyDetail(articleId: Long, parentId: Long, childId: Long? = null) {
    // childId is put only when non-null, so the target sees no childId key rather than a
    // placeholder. The Postcard's with methods change it in place, so the apply result needs no
    // reassignment.
    ARouter.getInstance().build(SELF_MEDIA_REPLY_DETAIL)
            .withLong("articleId", articleId)
            .withLong("parentId", parentId)
            .apply { if (childId != null) withLong("childId", childId) }
            .navigate(this)
}

/**
 * 自媒体评论列表
 * @param articleId       文章ID
 * @param isImage         是否为图片文章
 * @param pictureId       图片id，传空自动映射
 * @param pictureUrl      图片URL
 */
fun Context?.toSelfMediaReplyList(articleId: Long, articleLink: String = "",
                                  pictureId: Long? = null, pictureUrl: String? = null, isImage: Boolean = false) {
    val postcard = ARouter.getInstance().build(SELF_MEDIA_REPLY_LIST).withLong("id", articleId).withString("link", articleLink)
    // A non-image article routes with id and link only and ignores any picture arguments. An image
    // article whose pictureId is null, or whose pictureUrl is null or empty, throws before
    // routing; for example, isImage true, pictureId 7 and pictureUrl "" throws.
    when {
        !isImage -> postcard.navigate(this)
        pictureId == null || pictureUrl.isNullOrEmpty() -> throw RuntimeException("在进入图片评论列表时，需要pictureId和pictureUrl")
        else -> postcard.withLong("pictureId", pictureId).withString("pictureUrl", pictureUrl).navigate(this)
    }

}

/**
 * 自媒体视频列表
 */
fun Context?.toSelfMediaVideo(id: Long) {
    // The source type is fixed at 19 for this entry point.
    ARouter.getInstance().build(SELF_MEDIA_VIDEO_LIST)
            .withLong("key_id", id)
            .withInt("key_from_type",19)
            .navigate(this)
}
