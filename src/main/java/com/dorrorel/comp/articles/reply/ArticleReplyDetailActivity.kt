/*
 * Routed activity that hosts the reply detail fragment and forwards report events to it.
 */
package com.dorrorel.comp.articles.reply

import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrorel.comp.articles.ArticleFragmentContainerActivity
import com.dorrorel.comp.articles.reply.data.ArticleReplyDetailItem

@Route(path = "/article/replyDetail")
class ArticleReplyDetailActivity : ArticleFragmentContainerActivity(), IArticleReplyReportListener {
    override fun getClassName(intent: Intent?): String = ArticleReplyDetailFragment::class.java.name

    /**
     * Does nothing if the hosted fragment is absent or is not a report listener.
     */
    override fun onReport(item: ArticleReplyDetailItem) {
        (getFragment() as? IArticleReplyReportListener)?.onReport(item)
    }
}
