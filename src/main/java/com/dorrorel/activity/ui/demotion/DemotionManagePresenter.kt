/*
 * Presenter that acts on the item's jumpType: it toasts, loads a URL over the network, or toasts
 * and opens a given URL. The request is registered under LOADURL in onCreate. load() starts it
 * only when jumpType is 2.
 */
package com.dorrorel.activity.ui.demotion

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.comp.navigator.DemotionItem
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class DemotionManagePresenter : BasePresenter<DemotionManageIteractor>() {
    /**
     * Shared id that ties produce to start, so both must use the same value.
     */
    private val LOADURL = 1
    var demotionItem:DemotionItem? = null
    var id:String? = null


    private var mService: DemotionApiService =
        RetrofitManager.retrofit.create(DemotionApiService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    private fun createRequest(){
        produce(LOADURL, Strategy.DELIVER_ONLY_ONCE,Factory<Observable<DemotionDetailResp>>{
            // demotionItem and id are read when this lambda runs, not when it is registered, so
            // setDataFromForIntent must come before load. The map turns each Result into its
            // DemotionDetailResp.
            mService.getDemotionDetail(demotionItem?.type,id).map(ResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<DemotionManageIteractor,DemotionDetailResp> { iteractor, resp ->
            resp.url?.let {
                iteractor.showLoadingStatus(false)
                iteractor.toUrl(it)
            }
            // Runs whether or not a url came back. A null url skips both the spinner and
            // navigation calls.
            iteractor.showFinish()
        }, BiConsumer<DemotionManageIteractor,Throwable> { iteractor, e ->
            iteractor.showLoadingStatus(false)
            // showToast also finishes the screen, so a failed request closes it after showing the
            // message.
            iteractor.showToast(sGetApplicationContext().getString(R.string.club_text_net_error))
        })
    }

    fun setDataFromForIntent(demotionItem: DemotionItem,id:String?){
        this.demotionItem = demotionItem
        this.id = id
    }

    fun showUiStatus(view: DemotionManageIteractor){
        // 1: toast only, 2: request the url first, 3: toast and open the given url
        when(demotionItem?.jumpType){
            1 ->{
                view.showToast(demotionItem?.toast)
            }
            2 ->{
                view.showLoadingStatus(true)
                load()
            }
            3 ->{
                view.showToast(demotionItem?.toast)
                view.toUrl(demotionItem?.url)
            }
            else -> view.showFinish()
        }
    }
    fun load(){
        start(LOADURL)
    }
}
