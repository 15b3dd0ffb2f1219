/*
 * Defines route paths for article screens and Context or Fragment extensions that open article
 * detail, market detail, the reply list and reply detail. Every article-detail variant first
 * checks isDemotion(101). If that is true, it hands getDemotion(101) and the id string to
 * toDemotionManage and does no routing. Otherwise it builds the ARTICLE_DETAIL postcard. The
 * reply-list functions check the picture arguments before navigating and throw when image mode
 * lacks them.
 */
package com.dorrorel.comp.navigator.groups

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrorel.comp.navigator.getDemotion
import com.dorrorel.comp.navigator.isDemotion
import com.dorrorel.comp.navigator.navigate

private const val GROUP = "/article"

/**
 * 文章-详情
 */
const val ARTICLE_DETAIL = "$GROUP/detail"

/**
 * 文章-行情
 */
const val MARKET_DETAIL = "$GROUP/marketDetail"

/**
 * 文章-评论列表
 */
const val ARTICLE_REPLY_LIST = "$GROUP/replyList"

/**
 * 文章-评论详情
 */
const val ARTICLE_REPLY_DETAIL = "$GROUP/replyDetail"

// 普通跳转无推荐逻辑的 ---[ Context ]--- 扩展

/**
 * 跳转至文章详情页
 */
fun Context.toArticleDetail(id: Long) {
    // The demotion check comes before routing. The id is passed as its decimal string, so 42L
    // becomes "42".
    if (isDemotion(101)) {
        toDemotionManage(getDemotion(101), id.toString())
    } else {
        ARouter.getInstance().build(ARTICLE_DETAIL)
            .withLong("id", id)
            .navigate(this)
    }

}

/**
 * 跳转至文章详情页
 */
fun Context.toArticleDetail(id: Long, type: String) {
    if (isDemotion(101)) {
        toDemotionManage(getDemotion(101), id.toString())
    } else {
        ARouter.getInstance().build(ARTICLE_DETAIL)
            .withLong("id", id)
            .withString("type", type)
            .navigation(this)
    }
}

/**
 * 跳转至文章详情页
 */
fun Fragment?.toArticleDetail(id: Long) {
    if (isDemotion(101)) {
        toDemotionManage(getDemotion(101), id.toString())
    } else {
        ARouter.getInstance().build(ARTICLE_DETAIL)
            .withLong("id", id)
            .navigate(this?.context)
    }
}

/**
 * 跳转至行情详情页
 */
fun Context.toMarketDetail(id: Long) {
    ARouter.getInstance().build(MARKET_DETAIL)
        .withLong("id", id)
        .navigate(this)
}

/**
 * 跳转至评论列表(文章评论)
 *
 * @param articleId
 * @param articleLink 文章链接, 用于分享
 * @param isImage 是否是评论图片
 * @param pictureId 当 isImage 为true时，必须传入
 * @param pictureUrl 当 isImage 为true时，必须传入
 */
fun Context.toReplyList(articleId: Long,
                        articleLink: String = "",
                        pictureId: Long? = null,
                        pictureUrl: String? = null,
                        isImage: Boolean = false) {
    // The id and link extras are always attached. The link defaults to an empty string when the
    // caller gives none.
    ARouter.getInstance().build(ARTICLE_REPLY_LIST)
        .withLong("id", articleId)
        .withString("link", articleLink)
        .run {
            if (isImage) {
                // Image mode needs a non-null pictureId and a non-empty pictureUrl. For example,
                // pictureUrl "" throws RuntimeException, and no navigation happens.
                if (pictureId == null || pictureUrl.isNullOrEmpty())
                    throw RuntimeException("在进入图片评论列表时，需要pictureId和pictureUrl")
                // Inside run the receiver is the postcard, so these calls add extras to the same
                // postcard that is navigated below.
                withLong("pictureId", pictureId)
                withString("pictureUrl", pictureUrl)
            }
            // this@toReplyList names the Context, because a bare this inside run is the Postcard.
            navigate(this@toReplyList)
        }
}


/**
 * 跳转至评论列表(文章评论)
 *
 * @param articleId
 * @param articleLink 文章链接, 用于分享
 * @param isImage 是否是评论图片
 * @param pictureId 当 isImage 为true时，必须传入
 * @param pictureUrl 当 isImage 为true时，必须传入
 */
fun Context.toReplyList(articleId: Long,
                        articleLink: String = "",
                        pictureId: Long? = null,
                        pictureUrl: String? = null,
                        isImage: Boolean = false,
                        ctype:Int  = 0) {
    // A call that omits ctype resolves to the overload above, which sends no ctype extra. Kotlin
    // prefers the candidate that leaves fewer defaulted parameters unspecified.
    ARouter.getInstance().build(ARTICLE_REPLY_LIST)
        .withLong("id", articleId)
        .withString("link", articleLink)
        .run {
            // ctype is added in both branches, so the only difference between them is the picture
            // extras and their check.
            if (isImage) {
                if (pictureId == null || pictureUrl.isNullOrEmpty())
                    throw RuntimeException("在进入图片评论列表时，需要pictureId和pictureUrl")
                withLong("pictureId", pictureId)
                withString("pictureUrl", pictureUrl)
                withInt("ctype",ctype)
                navigate(this@toReplyList)
            } else {
                withInt("ctype",ctype)
                navigate(this@toReplyList)
            }
        }

}


/**
 * 跳转至评论详情(文章评论)
 *
 * @param articleId
 * @param parentId 父评论id
 * @param childId 子评论id
 */
fun Context.toReplyDetail(articleId: Long,
                          parentId: Long,
                          childId: Long? = null,
                          ctype:Int = 0) {
    // run returns the result of withInt, which is the same postcard, so the chain continues. The
    // later navigate(this) receives the Context, because it sits outside run.
    ARouter.getInstance().build(ARTICLE_REPLY_DETAIL)
        .withLong("articleId", articleId)
        .withLong("parentId", parentId)
        .run {
            // childId is added only when it is non-null. ctype is always added and defaults to 0.
            if (childId != null) {
                withLong("childId", childId)
            }
            withInt("ctype",ctype)
        }
        .navigate(this)
}
