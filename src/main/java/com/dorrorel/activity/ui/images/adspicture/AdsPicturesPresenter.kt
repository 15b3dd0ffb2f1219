/*
 * Loads the picture set of one ad and delivers it to the attached AdsPicturesIteractor through a
 * restartable registered under LOAD. onCreate registers the request factory once, and the factory
 * reads mAdid only when it runs, so load must store the id before calling start(LOAD). The request
 * runs on the io scheduler, ResultFunc unwraps the Result, and the callbacks arrive on the main
 * thread. On success the response link is kept in url and the URL list becomes image entities; on
 * error a message is chosen for the failure view.
 */
package com.dorrorel.activity.ui.images.adspicture

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.NoteImageEntity
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AdsPicturesPresenter : BasePresenter<AdsPicturesIteractor>() {
    private var mService: AdsPicturesService = RetrofitManager.retrofit.create(AdsPicturesService::class.java)
    private var mAdid: Int = 0
    private val list = ArrayList<NoteImageEntity>()
    var url: String = ""
        private set
    private val LOAD = 1

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    private fun createRequest() {
        produce(LOAD, Strategy.DELIVER_ONLY_ONCE, {
            mService.getAdsPicList(mAdid)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { iteractor, resp ->
            if (null != resp) {
                url = resp.link
                iteractor.onShowSucceedView(resp, bulidImageList(resp.url))
            }
        }, { iteractor, throwable ->
            val msg = when (throwable) {
                is ResultResponseException -> throwable.message
                else -> null
            } ?: sGetApplicationContext().getString(R.string.club_text_net_error)
            iteractor.onShowFailureView(msg)
        })
    }

    /**
     * Replaces the presenter's own list with one entry per URL and returns that list. Null input
     * returns the list unchanged.
     */
    fun bulidImageList(data: List<String>?): ArrayList<NoteImageEntity> {
        if (null != data) {
            list.clear()
            // For an empty list the range 0..-1 is empty, so the list ends up cleared; the
            // fragment holds this same instance, so a later load changes it.
            for (i in 0..(data.size - 1)) {
                list.add(NoteImageEntity(data[i], null))
            }
        }
        return list
    }

    fun load(adid: Int) {
        mAdid = adid
        start(LOAD)
    }

}
