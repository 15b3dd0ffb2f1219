/*
 * Declares what an article detail screen must handle: reply loading results, page initialization
 * results and praise state, plus the message, reply, report, progress, activity-result and mission
 * roles it inherits.
 */
package com.dorrorel.comp.articles.detail

import com.dorrorel.comp.articles.IActivityResultHelper
import com.dorrorel.comp.articles.IProgress
import com.dorrorel.comp.articles.detail.data.ArticleJsResult
import com.dorrorel.comp.articles.reply.IArticleReplyInteractor
import com.dorrorel.comp.articles.reply.IArticleReplyResultInteractor
import com.dorrorel.comp.views.floating.IMission
import com.dorrorel.lib.widgets.view.slide.IVerticalSlideController

interface IArticleDetailInteractor : IMessage, IActivityResultHelper, IArticleReplyResultInteractor, IArticleReplyInteractor, IArticleReportListener, IProgress, IMission {

    /**
     * 留给UI层进行回调
     */
    fun callback(action: String, value: Any)

    fun onLoadReplySuccess(data: List<String>?, hasMore: Boolean)
    fun onLoadReplyFailure(message: String)
    fun onSuccess(result: ArticleJsResult)
    fun onPraised(isPraised: Boolean, count: Int)

    val iVerticalSlideController: IVerticalSlideController

    companion object {
        /**
         * Three distinct request codes, so results for the report, like and favorite flows can be
         * told apart.
         */
        val REPORT_REQUEST_CODE = 1606
        val LIKE_REQUEST_CODE = 1005
        val FAVORITE_REQUEST_CODE = 1003
    }
}
