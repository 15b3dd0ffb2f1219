/*
 * Reply outcome callbacks, together with request codes 1001 to 1003 that tell a reply, a child
 * reply and a child-of-child reply apart.
 */
package com.dorrorel.comp.articles.reply

import com.dorrorel.comp.articles.reply.data.ArticleReplyItem

interface IArticleReplyResultInteractor {
    companion object {
        var REPLY_REQUEST_CODE = 1001
        var CHILD_REPLY_REQUEST_CODE = 1002
        var CHILD_CHILD_REPLY_REQUEST_CODE = 1003
    }

    fun onReplySuccess(item: ArticleReplyItem)
    fun onReplyError(message: String)
    fun onChildReplySuccess(item: ArticleReplyItem)
}
