/*
 * Fetches recommended paragraph title tags from the server and passes them to the fragment view.
 * onCreate registers the request under the id LOAD_TAGS through produce, and
 * loadTravelRecommendTags starts it by that same id. The call runs on the io scheduler, is
 * unwrapped by ResultFunc and is delivered on the main thread. Errors are ignored.
 */
package com.dorrorel.activity.ui.travel.editor

import android.os.Bundle

import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.TravelParagraphResp
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

import retrofit2.http.GET
import retrofit2.http.Query

class TravelEditorParagraphTitlePresenter : BasePresenter<TravelEditorParagraphTitleFragment>() {
    private val LOAD_TAGS = 1

    private var mService: ApiService = RetrofitManager.getRetrofit().create(ApiService::class.java)

    fun loadTravelRecommendTags() {
        start(LOAD_TAGS)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    fun createRequest() {
        // The Factory builds a new Observable each time the request is started, so every start
        // makes a fresh network call.
        produce(LOAD_TAGS, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.getTravelRecommendTags().map(ResultFunc<TravelParagraphResp>()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { view: TravelEditorParagraphTitleFragment?, paragraph: TravelParagraphResp? ->
            paragraph?.let {
                // The view is told only when the response has a non-empty tag list. A null
                // response, or a null or empty list, leaves the view unchanged.
                if (paragraph.tagList != null && paragraph.tagList.size > 0) {
                    view?.loadParagraphTagsSuccess(paragraph.tagList)
                }
            }
        }, BiConsumer { _: TravelEditorParagraphTitleFragment?, _: Throwable? ->
        })
    }

    /**
     * Created once per presenter at field init. Because cache defaults to false, calls with no
     * argument send CACHEQUERY=false.
     */
    interface ApiService {
        @GET("bbs/travels/getTravelsRecommendTitle")
        fun getTravelRecommendTags(@Query("CACHEQUERY") cache: Boolean = false): Observable<Result<TravelParagraphResp>>
    }
}
