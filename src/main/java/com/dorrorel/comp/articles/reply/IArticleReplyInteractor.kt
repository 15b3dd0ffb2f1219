/*
 * Declares reply entry points for the article itself, for a top-level reply, or for a child of
 * that reply.
 */
package com.dorrorel.comp.articles.reply

import com.dorrorel.comp.articles.reply.data.ArticleChildReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItem

interface IArticleReplyInteractor {
    fun reply()

    fun reply(parent:ArticleReplyItem)

    /**
     * childParent may be null.
     */
    fun replyChild(parent:ArticleReplyItem,childParent:ArticleChildReplyItem?)
}
