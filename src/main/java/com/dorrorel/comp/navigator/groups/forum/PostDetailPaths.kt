/*
 * Opens the forum post detail screen through ARouter, with one extension on Context per entry
 * point. Most variants first call isDemotion with a fixed key: 103 for ordinary posts and 115 for
 * travel posts. When that returns true, they pass getDemotion for the same key and the post id as
 * text to toDemotionManage, and build no route. Otherwise they build POST_DETAIL_PATH with the
 * post id, a page and any extra the variant takes, then call navigate.
 */
package com.dorrorel.comp.navigator.groups.forum

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrorel.comp.navigator.getDemotion
import com.dorrorel.comp.navigator.isDemotion
import com.dorrorel.comp.navigator.navigate
import com.dorrorel.comp.navigator.groups.toDemotionManage

/**
 * 帖子详情所有参数
 *
 * @param id 帖子id
 * @param page 页码
 * @param key_anchor 锚点
 * @param key_forumid 论坛id
 * @param key_from_type 来源：0，普通；1，旅行
 * @param message 消息
 *
 */
private const val GROUP = "/forum/post"
/**
 * Resolves to "/forum/post/postDetail". Every builder in this file targets this path, so ordinary
 * and travel posts share one screen and differ only in extras.
 */
const val POST_DETAIL_PATH = "$GROUP/postDetail"
const val POST_DETAIL_KEY_ID: String = "id"
const val POST_DETAIL_KEY_PAGE: String = "page"
const val POST_DETAIL_KEY_ANCHOR: String = "key_anchor"
const val POST_DETAIL_KEY_FORUMID: String = "key_forumid"
const val POST_DETAIL_KEY_FROM_TYPE: String = "key_from_type"
const val POST_DETAIL_KEY_MESSAGE: String = "message"

/**
 * Values for POST_DETAIL_KEY_FROM_TYPE. Only the two travel variants set this key, always to
 * POST_FROM_TYPE_TRAVEL; the ordinary variants leave it out.
 */
const val POST_FROM_TYPE_NORMAL = 0//普通帖子
const val POST_FROM_TYPE_TRAVEL = 1//旅行帖子


/**
 * Passed to navigate by every variant except toTravelPostDetailWithoutCode.
 */
const val FORUM_POST_DETAIL_REQUEST_CODE = 1009

/**
 * 普通帖子详情页/精华帖列表
 */

fun Context.toPostDetail(postId: Long) {
    // The check runs before any route is built, so a true result skips navigation. The id goes to
    // toDemotionManage as a decimal string, so 5012 becomes "5012".
    if (isDemotion(103)) {
        toDemotionManage(getDemotion(103), postId.toString())
    } else {
        ARouter.getInstance().build(POST_DETAIL_PATH)
            .withLong(POST_DETAIL_KEY_ID, postId)
            .withInt(POST_DETAIL_KEY_PAGE, 1)
            .navigate(
                this,
                FORUM_POST_DETAIL_REQUEST_CODE,
                navigatePathTypes = 1
            )
    }
}

/**
 * 普通帖子详情页/精华帖列表
 */
fun Context.toPostDetail(postId: Long, forumId: Long) {
    if (isDemotion(103)) {
        toDemotionManage(getDemotion(103), postId.toString())
    } else {
        // Same as the single-argument variant, plus the forum id under POST_DETAIL_KEY_FORUMID.
        ARouter.getInstance().build(POST_DETAIL_PATH)
            .withLong(POST_DETAIL_KEY_ID, postId)
            .withInt(POST_DETAIL_KEY_PAGE, 1)
            .withLong(POST_DETAIL_KEY_FORUMID, forumId)
            .navigate(
                this,
                FORUM_POST_DETAIL_REQUEST_CODE,
                navigatePathTypes = 1
            )
    }
}


/**
 * 普通帖子详情页/精华帖回复列表
 * @param postId 帖子id
 * @param page 当前页码
 * @param webLink 跳回的web地址
 */
fun Context.toPostDetail(postId: Long, page: Int, webLink: String?) {
    if (isDemotion(103)) {
        toDemotionManage(getDemotion(103), postId.toString())
    } else {
        // The page comes from the caller instead of the fixed 1 that the other variants send.
        ARouter.getInstance().build(POST_DETAIL_PATH)
            .withLong(POST_DETAIL_KEY_ID, postId)
            .withInt(POST_DETAIL_KEY_PAGE, page)
            .navigate(
                this,
                FORUM_POST_DETAIL_REQUEST_CODE,
                navigatePathTypes = 1
            )
    }
}

/**
 * 普通帖子详情页/精华帖回复列表
 * @param postId 帖子id
 * @param anchor 当前楼层id
 */
fun Context.toPostDetail(postId: Long, anchor: String) {
    if (isDemotion(103)) {
        toDemotionManage(getDemotion(103), postId.toString())
    } else {
        // Starts at page 1 and adds the anchor text under POST_DETAIL_KEY_ANCHOR.
        ARouter.getInstance().build(POST_DETAIL_PATH)
            .withLong(POST_DETAIL_KEY_ID, postId)
            .withInt(POST_DETAIL_KEY_PAGE, 1)
            .withString(POST_DETAIL_KEY_ANCHOR, anchor)
            .navigate(
                this,
                FORUM_POST_DETAIL_REQUEST_CODE,
                navigatePathTypes = 1
            )
    }
}

/**
 * 旅行帖子详情页
 * @param postId 帖子id
 */
fun Context.toTravelPostDetail(postId: Long) {
    // Travel posts are checked under their own demotion key, 115, not 103.
    if (isDemotion(115)) {
        toDemotionManage(getDemotion(115), postId.toString())
    } else {
        ARouter.getInstance().build(POST_DETAIL_PATH)
            .withLong(POST_DETAIL_KEY_ID, postId)
            .withInt(POST_DETAIL_KEY_PAGE, 1)
            .withInt(POST_DETAIL_KEY_FROM_TYPE, POST_FROM_TYPE_TRAVEL)
            .navigate(
                this,
                FORUM_POST_DETAIL_REQUEST_CODE,
                navigatePathTypes = 1
            )
    }
}

/**
 * 旅行帖子详情页
 * @param postId 帖子id
 */
fun Context.toTravelPostDetailWithoutCode(postId: Long) {
    // Builds the same route as toTravelPostDetail, but calls navigate directly with no isDemotion
    // check and no request code.
    ARouter.getInstance().build(POST_DETAIL_PATH)
        .withLong(POST_DETAIL_KEY_ID, postId)
        .withInt(POST_DETAIL_KEY_PAGE, 1)
        .withInt(POST_DETAIL_KEY_FROM_TYPE, POST_FROM_TYPE_TRAVEL)
        .navigate(
            this,
            navigatePathTypes = 1
        )
}
