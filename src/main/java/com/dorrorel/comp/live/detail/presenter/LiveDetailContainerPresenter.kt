/*
 * Loads a live room's details and its playback chat messages through a Retrofit service. In
 * onCreate, two request factories are registered by id. loadRoom and loadPlayBack then set the
 * shared fields those factories read and start the matching request. Each request runs on the IO
 * scheduler and delivers its result on the main thread to the attached view. The presenter is also
 * an IActivityResult and passes results on to the view last given to loadRoom.
 */
package com.dorrorel.comp.live.detail.presenter

import android.content.Intent
import android.os.Bundle

import com.dorrorel.comp.live.R
import com.dorrorel.comp.live.comment.view.IActivityResult
import com.dorrorel.comp.live.detail.LiveDetailContainerInteractor
import com.dorrorel.comp.live.detail.service.LiveBradcastService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.ChatMsg
import com.dorrorel.data.entity.LiveDetailInfo
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class LiveDetailContainerPresenter : BasePresenter<LiveDetailContainerInteractor<LiveDetailInfo>>(),
        IActivityResult {

    private val mService : LiveBradcastService = RetrofitManager.retrofit.create(LiveBradcastService::class.java)
    private val LOAD = 1
    private val LOAD_PLAY_BACK = 2
    /**
     * Shared by both requests, so a loadPlayBack call overwrites the id that loadRoom set, and the
     * reverse.
     */
    private var mRoomId: Int = 0
    /**
     * Playback range bounds, read only when the LOAD_PLAY_BACK factory runs.
     */
    private var min: Long = 0
    private var max: Long = 0
    private var parent: LiveDetailContainerInteractor<LiveDetailInfo>? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Both factories must be registered here before start() can run them by id.
        createLoadRequest()
        createLoadPlayBack()
    }

    private fun createLoadPlayBack() {
        produce(LOAD_PLAY_BACK, object : Factory<Observable<Map<String, List<ChatMsg.Msg>>>> {
            override fun create(): Observable<Map<String, List<ChatMsg.Msg>>> {
                // The room id is sent as a string here but as an Int in loadRoom.
                return mService.loadPlayBack(mRoomId.toString(), min,max).map(ResultFunc<Map<String, List<ChatMsg.Msg>>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
        }, BiConsumer{ view, results ->
            view.hideProgress()
            view.loadPlayBackSuccess(results) }, BiConsumer { view, e ->
            view.hideProgress()
            // Only a ResultResponseException's message is shown. Any other error, or a null
            // message, falls back to the generic network error string.
            var errMsg = (e as? ResultResponseException)?.message
            if (errMsg == null) {
                errMsg = sGetApplicationContext().getString(R.string.live_text_net_error)
            }
            view.loadPlayBackFailure(errMsg!!)
        })
    }

    private fun createLoadRequest() {
        // Uses the DELIVER_ONLY_ONCE strategy, while the playback request uses the default.
        produce(LOAD, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<LiveDetailInfo>> {
            override fun create(): Observable<LiveDetailInfo> {
                return mService.loadRoom(mRoomId).map(ResultFunc<LiveDetailInfo>())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
        }, BiConsumer { liveDetailContainerInteractor, liveDetailInfo -> liveDetailContainerInteractor.onSuccess(liveDetailInfo) },
                BiConsumer { liveDetailContainerInteractor, throwable -> liveDetailContainerInteractor.onFailure() })
    }

    fun loadRoom(roomId: Int, view: LiveDetailContainerInteractor<LiveDetailInfo>) {
        view.onLoadStart()
        mRoomId = roomId
        // Stays null until loadRoom is called, and activity results are dropped until then.
        parent = view//用于回调
        start(LOAD)
    }

    fun loadPlayBack(liveId: Int, min: Long, max: Long) {
        mRoomId = liveId
        this.min = min
        this.max = max
        start(LOAD_PLAY_BACK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        parent?.onResult(requestCode, resultCode, data)
    }
}
