/*
 * Loads a paged list of activities, optionally filtered by a keyword, through a refresh request
 * and a load-more request. load resets page to 1 and starts the refresh, while more starts the
 * next page. Both requests read keywords and page when they run and move page forward only on a
 * non-null result. A null result or an error reaches the LoadMoreInteractor as the net-error
 * string from resources.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.bean.ActivityListResp
import com.dorrorel.comp.newcommunity.publish.service.NewCommunityService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import nucleus5.presenter.Factory

class NewPublishChooseActivityPresenter: BasePresenter<LoadMoreInteractor<ActivityListResp>>() {

    /**
     * Exposes mIsInit. The refresh success handler sets it to true once the first page has loaded.
     */
    var isInit: Boolean
        set(mIsInit) {
            this.mIsInit =mIsInit
        }
        get() {
            return mIsInit
        }
    private var mIsInit: Boolean= false
    private  var keywords: String ?=null
    private val mService = RetrofitManager.retrofit.create(NewCommunityService::class.java)
    /**
     * These negative ids name the two requests in produce, start and stop.
     */
    private  val REFRESH = -2
    private  val MORE = -3
    /**
     * Set to true by more() and cleared when the load-more request ends in success, a null result
     * or an error. The refresh never changes it.
     */
    var isLoadMore = false
    /**
     * The next page to fetch. Example: load sets it to 1 and fetches page 1, then success makes it
     * 2; more fetches page 2, then success makes it 3.
     */
    private var page = 1

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    fun load() {
        page = 1
        start(REFRESH)
    }

    fun more() {
        isLoadMore = true
        start(MORE)
    }

    fun cancelAllRequest()
    {
        stop(REFRESH)
        stop(MORE)
    }

    /**
     * Storing the keyword has no effect on its own; it applies to the next load or more, because
     * the factory reads keywords when it runs.
     */
    fun setKeywords(keywords: String) {
        this.keywords =keywords
    }


    private fun createRequest() {
        produce(REFRESH, Factory { async(mService.getActivityList(keywords, page)
                .map(ResultFunc())
                ) }, { x, remote ->
            if(remote != null)
            {
                isInit =true
                page += 1
                x.onRefreshSuccess(remote)
            }
            else
            {
                val error = sGetApplicationContext().getString(R.string.basicui_text_net_error)
                x.onRefreshFailure(error)
            }
        },{ x, _ ->
            val error = sGetApplicationContext().getString(R.string.basicui_text_net_error)
                x.onRefreshFailure(error)}
        )

        produce(MORE, Factory{async(mService.getActivityList(keywords, page)
                .map(ResultFunc())
               ) },{ x, remote ->
            isLoadMore = false
            if(remote != null)
            {
                page += 1
                x.onMoreSuccess(remote)
            }
            else
            {
                val error = sGetApplicationContext().getString(R.string.basicui_text_net_error)
                x.onMoreFailure(error)
            }

        },{ x, _ ->
            isLoadMore = false
            val error = sGetApplicationContext().getString(R.string.basicui_text_net_error)
            x.onMoreFailure(error)}
        )
    }




}
