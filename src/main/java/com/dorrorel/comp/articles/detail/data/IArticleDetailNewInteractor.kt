/*
 * Callback contract for an article detail screen. It combines progress, message and report
 * callbacks with results for favorites, praise, recommendation clicks and a possibly null
 * ArticleJsResult.
 */
package com.dorrorel.comp.articles.detail.data

import com.dorrorel.comp.articles.IProgress
import com.dorrorel.comp.articles.detail.IArticleReportListener
import com.dorrorel.comp.articles.detail.IMessage

interface IArticleDetailNewInteractor : IProgress, IMessage, IArticleReportListener {

    fun setResult(result: ArticleJsResult?,
                  dimen: Int)

    fun onFavorite(isFavorite: Boolean)

    fun onPraiseSuccess(count: Int)

    fun onPraiseFailed()

    fun onContentFavorite(isFav : Boolean?)

    fun onRecommendClick(position: Int)

}
