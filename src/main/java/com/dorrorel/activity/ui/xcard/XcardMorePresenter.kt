/*
 * Loads one xcard's feed in pages of limit items. A refresh starts from offset 0, and load-more
 * starts from page times limit. onCreate registers both requests, and load and more set offset and
 * then start them. Every non-null result advances page. Result lists are converted before they
 * reach the interactor, and errors become a network-error string.
 */
package com.dorrorel.activity.ui.xcard

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.service.XcardMoreService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.data.entity.XcardMoreResp
import com.dorrorel.holder.utils.convertPostType
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.data.Result
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import io.reactivex.Observable
import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

class XcardMorePresenter : BasePresenter<LoadMoreInteractor<XcardMoreResp?>>() {

    /**
     * Set through setId before load, and read each time a request is built.
     */
    private var sid = 0

    private val mService : XcardMoreService = RetrofitManager.retrofit.create(XcardMoreService::class.java)

    /**
     * Pages received since the last load, used to work out the next offset. For example, after a
     * refresh offset becomes 20, then 40 after one more page.
     */
    private var page = 0
    /**
     * Keys that tie the two requests in createRequest to start and stop.
     */
    private val REFRESH = -2
    private val MORE = -3
    val limit = 20

    /**
     * True from more() until the MORE request reports a result or an error.
     */
    var isLoadMore = false
    var isInit = false

    /**
     * 起始索引
     */
    var offset = 0

    /**
     * Both requests are registered here, so they exist before load or more start them.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    fun setId(id: Int) {
        this.sid = id
    }

    fun load() {
        // A refresh always starts from the first page, so page is reset and offset is 0.
        page = 0
        offset = page * limit
        start(REFRESH)
    }

    fun more() {
        isLoadMore = true
        offset = page * limit
        start(MORE)
    }

    fun cancelAllRequest() {
        stop(REFRESH)
        stop(MORE)
    }

    private fun createRequest() {
        // The factory reads sid, limit and offset when a request is built, which is why load and
        // more set offset before start.
        produce(REFRESH, Factory<Observable<Result<XcardMoreResp>>> { async(mService.getList(sid,limit,offset)) },
                BiConsumer<LoadMoreInteractor<XcardMoreResp?>, Result<XcardMoreResp>> { interactor, result ->
                    if(null != result) {
                        isInit = true
                        // page advances even when the body is null, a case the fragment shows as
                        // the empty state.
                        page ++
                        if (result.result == null) {
                            interactor.onRefreshSuccess(null,false)
                        } else {
                            interactor.onRefreshSuccess(handleFeedList(result.result!!),result.result!!.hasMore())
                        }
                    }
                }
                ,
                BiConsumer<LoadMoreInteractor<XcardMoreResp?>, Throwable> { interactor, throwable ->
                    interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                })


        produce(MORE, Factory<Observable<Result<XcardMoreResp>>> { async(mService.getList(sid,limit,offset)) },
                BiConsumer<LoadMoreInteractor<XcardMoreResp?>, Result<XcardMoreResp>> { interactor, result ->
                    isLoadMore = false
                    if(null != result) {
                        // A null body still advances page and sends hasMore as false.
                        page ++
                        if (result.result == null) {
                            interactor.onMoreSuccess(null,false)
                        } else {
                            interactor.onMoreSuccess(handleFeedList(result.result!!),result.result!!.hasMore())
                        }
                    }
                }
                ,
                BiConsumer<LoadMoreInteractor<XcardMoreResp?>, Throwable> { interactor, throwable ->
                    isLoadMore = false
                    interactor.onMoreFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                })
    }

    private fun handleFeedList(data: XcardMoreResp): XcardMoreResp {
        // Converts the list's post types in place and returns the same object.
        data.list.convertPostType()
        return data
    }

}
