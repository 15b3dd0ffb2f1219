/*
 * Loads a combined video and cancels it through one service. Both requests are registered once in
 * onCreate and run by id with start. load and cancelCombinedVideo store their ids in fields that
 * the factories read when start runs. The cancel position is kept separately: callers set it with
 * setPosition, and the cancel success callback passes it back unchanged. Results reach the
 * attached CombinedVideoManageInteractor on the main thread.
 */
package com.dorrorel.activity.ui.user.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.service.CarSeriesVideoService
import com.dorrorel.activity.ui.user.interactor.CombinedVideoManageInteractor
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.CombinedVideo
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class CombinedVideoManagePresenter : BasePresenter<CombinedVideoManageInteractor>() {

    private val mService = RetrofitManager.retrofit.create(CarSeriesVideoService::class.java)
    /**
     * Negative request ids that only need to be distinct within this presenter so that produce and
     * start match them.
     */
    private val load = -1
    private val cancel_combined = -2
    private var mVideoId: Long? = null
    private var mChildVideoId: Long? = null
    /**
     * This stays at -1 until setPosition is called; cancelSuccess reports whatever value is stored
     * when the reply arrives.
     */
    private var mCancelPositoin: Int = -1

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
    }

    fun load(vid: Long) {
        this.mVideoId = vid
        start(load)
    }

    fun setPosition(cancelPosition: Int) {
        mCancelPositoin = cancelPosition
    }

    fun getPosition() : Int = mCancelPositoin

    fun cancelCombinedVideo(id: Long, childId: Long) {
        // load and cancel share mVideoId, so a cancel replaces the id that a later load would
        // request.
        mVideoId = id
        mChildVideoId = childId
        start(cancel_combined)
    }

    private fun makeRequest() {
        produce(load,
                Strategy.DELIVER_ONLY_ONCE,
                factory = Factory<Observable<CombinedVideo>> {
                    // A null id falls back to 0 rather than failing; for example, starting this
                    // request before load ever ran would request video 0.
                    mService.getCombinedVideoData(mVideoId ?: 0)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                success = { interactor, video ->
                    video?.let {
                        // This is reached only for a non-null result; a null result triggers
                        // neither loadSuccess nor loadFailure.
                        interactor.loadSuccess(it)
                    }
                },
                failure = { interactor, _ ->
                    interactor.loadFailure(sGetApplicationContext().getString(R.string.text_net_error))
                }
        )
        // Only errorCode 1 counts as a successful cancel; any other code or a null response
        // reports the generic network error rather than the server's message.
        produce(cancel_combined,
                Strategy.DELIVER_ONLY_ONCE,
                factory = Factory<Observable<Response>> {
                    // The child id is passed first, then the parent video id, and either one falls
                    // back to 0 when unset.
                    mService.cancelCombinedVideo(mChildVideoId ?: 0, mVideoId ?: 0)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                success = { interactor, response ->
                    if (response != null && response.errorCode == 1)
                        interactor.cancelSuccess(response.message ?: "", mCancelPositoin)
                    else
                        interactor.cancelFailure(sGetApplicationContext().getString(R.string.text_net_error))
                },
                failure = { interactor, _ ->
                    interactor.cancelFailure(sGetApplicationContext().getString(R.string.text_net_error))
                }
        )
    }
}
