/*
 * Loads moto search results in slices by offset: refresh() and more() start two requests
 * registered in onCreate, both calling getSearchMotoData with the current keyword, offset, limit,
 * city id and change-error flag. Each success advances the shared offset by limit and hands the
 * response to the SearchMotoResultInteractor, while each failure passes a network error string
 * instead. refresh() resets offset to zero, so it must run before more() has a sensible starting
 * point. The factories read the fields only when started, so setters take effect on the next
 * request.
 */
package com.dorrorel.activity.ui.pub.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.interactor.SearchMotoResultInteractor
import com.dorrorel.activity.ui.pub.service.SearchService
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.data.entity.SearchMotoResultResp
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

class SearchMotoResultPresenter : BasePresenter<SearchMotoResultInteractor>() {


    private var mSearchContent: String? =null
    /**
     * City sent with every request; stays 0 until onCreate reads it from CityMemory.
     */
    private var cityId: Int = 0

    private var mInit: Boolean =false
    private val refreshAction = 91
    private val moreAction = 92
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createRefreshRequest()
        createMoreRequest()
        cityId = mCityMemory.cityId.toInt()
    }

    fun refresh() {
        offset = 0
        start(refreshAction)
    }

    /**
     * Continues from the offset left by the last successful load; a failed load leaves offset
     * unchanged, so calling more again re-requests the same slice.
     */
    fun more() {
        start(moreAction)
    }
    /**
     * Page size sent to the server and the step by which offset grows: after a refresh succeeds
     * offset is 20, the next more asks for offset 20 and on success leaves it at 40.
     */
    private  var limit: Int = 20
    private var offset: Int = 0 //页数偏移量
    private var isChangeError: Boolean =false
    fun isInit(): Boolean {
        return mInit
    }

    private val mService = RetrofitManager.getRetrofit().create(SearchService::class.java)
    private val mFunc = HandleListFunc()
    private fun createRefreshRequest() {

        produce(refreshAction, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    async(mService
                            .getSearchMotoData(mSearchContent,offset,limit,cityId,isChangeError)
                            .map(mFunc))
                },
                BiConsumer<SearchMotoResultInteractor, SearchMotoResultResp> { interactor, resp ->
                    offset += limit
                    mInit =true
                    interactor.onRefreshSuccess(resp)
                },
                BiConsumer { interactor, throwable ->
                    interactor.onRefreshFailure(sGetApplicationContext()
                            .getString(R.string.text_net_error))
                })
    }

    private fun createMoreRequest() {
        produce(moreAction, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    async(mService
                            .getSearchMotoData(mSearchContent,offset,limit,cityId,isChangeError)
                            .map(mFunc))
                },
                BiConsumer<SearchMotoResultInteractor, SearchMotoResultResp> { interactor, resp ->
                    offset += limit
                    interactor.onMoreSuccess(resp)
                },
                BiConsumer { interactor, throwable ->
                    interactor.onMoreFailure(sGetApplicationContext()
                            .getString(R.string.text_net_error))
                })
    }

    private var mCityMemory = CityMemory()
    private inner class HandleListFunc : ResultFunc<SearchMotoResultResp>() {

        override fun process(t: SearchMotoResultResp): SearchMotoResultResp {
            return t
        }
    }
    fun setSearchContent(content: String?){
        this.mSearchContent = content
    }
    fun setInit(isInit: Boolean){
        this.mInit = isInit
    }
    /**
     * Any nonzero changeError becomes true, so 1 or -1 both enable the flag and only 0 disables
     * it.
     */
    fun setContent(content: String, changeError: Int){
        this.mSearchContent = content
        this.isChangeError = changeError != 0
    }


}
