package com.dorrorel.comp.navigator.groups

import android.content.Context
import com.dorrorel.comp.navigator.groups.forum.toPostDetail as toForumPostDetail

/**
 * 普通帖子详情页: the forum post detail for a context that may be missing (then nothing opens).
 */
fun toPostDetail(context: Context?, postId: Long) {
    context?.toForumPostDetail(postId)
}
