/*
 * Loads the teaching-video response through ShortVideoService and reports it to a
 * TeachingVideoInteractor. The request is registered under REFRESH when the presenter is created.
 * load() starts it, and the result arrives on the main thread. A successful response is cached in
 * data, which getData later flattens for the details page.
 */
package com.dorrorel.activity.ui.shortvideo.teachingvideo

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.ShortVideoService
import com.dorrorel.activity.ui.shortvideo.teachingvideo.entity.TeachingVideoResp
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class TeachingVideoPresenter : BasePresenter<TeachingVideoInteractor>() {

    private val REFRESH = -1
    private val mService: ShortVideoService = RetrofitManager.retrofit.create(ShortVideoService::class.java)
    private var data: TeachingVideoResp? = null

    private var list = arrayListOf<ShortVideoEntity>()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registering here ties the request to the presenter's lifetime. The view decides when it
        // runs by calling load().
        makeRequest()
    }

    private fun makeRequest() {
        // The error consumer ignores the actual error and always sends the same generic
        // network-error string. A null response reaches neither callback, so the view keeps its
        // current state.
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<TeachingVideoResp>> {
                    mService.getTeachVideo()
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { view, data ->
                    if (data != null) {
                        // Caching the response lets getData work without another request.
                        this.data = data
                        view.onRefreshSuccess(data)
                    }
                },
                BiConsumer { view, error -> view.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error)) })
    }

    fun load() {
        start(REFRESH)
    }

    // flattens the videos of all teaching items into one list
    fun getData():ArrayList<ShortVideoEntity> {
        // The same list instance is cleared and refilled on each call, so callers should copy its
        // contents. For example, three groups holding 3 videos, a null list and 2 videos give 5
        // entries in group order. Before any successful load, the result is empty.
        list.clear()
        if (data != null && data!!.list != null) {
            val size = data!!.list!!.size
            for(i in 0 until size) {
                if(data!!.list!![i].list != null) {
                    list.addAll(data!!.list!![i].list as ArrayList<ShortVideoEntity>)
                }
            }
        }
        return list
    }

}
