/*
 * Defines the comment reply-detail route and one extension that opens it with the article and
 * parent comment ids, adding the child id only when one is given.
 */
package com.dorrorel.comp.navigator.groups

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrorel.comp.navigator.navigate

private const val GROUP = "/comment"

/**
 * 评论详情
 */
const val COMMENT_REPLY_DETAIL = "$GROUP/replyDetail"

/**
 * 跳转至评论详情(动态评论)
 *
 * @param articleId
 * @param parentId 父评论id
 * @param childId 子评论id
 */
fun Context.toCommentReplyDetail(articleId: Long, parentId: Long, childId: Long? = null) {
    ARouter.getInstance().build(COMMENT_REPLY_DETAIL)
        .withLong("articleId", articleId)
        .withLong("parentId", parentId)
        .apply {
            if (childId != null) {
                withLong("childId", childId)
            }
        }
        .navigate(this)
}
