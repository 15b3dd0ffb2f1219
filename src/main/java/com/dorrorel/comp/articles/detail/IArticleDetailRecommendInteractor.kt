/*
 * Receives the start and the result of loading recommended series; the result may be null.
 */
package com.dorrorel.comp.articles.detail

import com.dorrorel.data.entity.ArticleRecommendSeriesEntity

interface IArticleDetailRecommendInteractor: IMessage {
    fun onLoadStart()
    fun onLoadSuccess(result: ArticleRecommendSeriesEntity?)
}
