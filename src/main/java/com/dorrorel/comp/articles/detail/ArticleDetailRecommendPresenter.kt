/*
 * Loads recommendation data for the fragment. onCreate registers one restartable request under
 * SERIES_REQUEST, load stores the article and city ids and starts it, and onDestroy stops it. The
 * request calls the Retrofit data source on the IO scheduler and returns to the main thread. It
 * then gives the attached view either onLoadSuccess or a fixed network-error string; the throwable
 * itself is discarded.
 */
package com.dorrorel.comp.articles.detail

import android.os.Bundle

import com.dorrorel.comp.articles.R
import com.dorrorel.comp.articles.detail.data.remote.ArticleDetailDataSource
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.ArticleRecommendSeriesEntity
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

import retrofit2.Retrofit

class ArticleDetailRecommendPresenter : BasePresenter<IArticleDetailRecommendInteractor>() {

    /**
     * The factory reads these fields only when the request starts, so load must set both before
     * calling start.
     */
    private var mArticleId: Long = 0
    private var mCityId: Int = 0

    private var SERIES_REQUEST = 1

    /**
     * Built from the Retrofit instance stored in the configuration under the key "retrofit".
     */
    private val mDataSource: ArticleDetailDataSource =
        sGetConfiguration<Retrofit>("retrofit").create(ArticleDetailDataSource::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createSeriesRequests()
    }

    fun load(articleId: Long, cityId: Int) {
        mArticleId = articleId
        mCityId = cityId

        start(SERIES_REQUEST)
    }

    override fun onDestroy() {
        stop(SERIES_REQUEST)
        super.onDestroy()
    }

    private fun createSeriesRequests() {
        // Registered once in onCreate. Each start reruns the factory with the ids current at that
        // moment, which is how the fragment's retry sends the request again.
        produce(SERIES_REQUEST, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    mDataSource.recommendSeries(mArticleId, mCityId, false)
                            .subscribeOnIO().observeOnMainThread()
                            .convert()
                },
                BiConsumer<IArticleDetailRecommendInteractor, ArticleRecommendSeriesEntity> { view, result ->

                    view.onLoadSuccess(result)
                },

                BiConsumer<IArticleDetailRecommendInteractor, Throwable> { view, _ ->

                    view.showMessage(sGetApplicationContext().getString(R.string.article_text_net_error))
                })
    }
}
