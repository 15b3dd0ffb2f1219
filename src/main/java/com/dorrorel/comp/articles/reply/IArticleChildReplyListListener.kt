/*
 * Callbacks from a child reply list asking to reply to, or set the praise on, an entry under a
 * parent reply; the child item may be null.
 */
package com.dorrorel.comp.articles.reply

import android.view.View
import com.dorrorel.comp.articles.reply.data.ArticleChildReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItem

interface IArticleChildReplyListListener {
    fun onChildReplyListReply(view: View, parent: ArticleReplyItem, tag: ArticleChildReplyItem?)
    fun onChildReplyListPraised(view: View, parent: ArticleReplyItem, isPraised: Boolean, tag: ArticleChildReplyItem?)
}
