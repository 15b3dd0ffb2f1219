/*
 * Fetches the user's self-media check status and hands its status and message to the fragment's
 * onUserCheckSuccess.
 */
package com.dorrorel.comp.self.media.enroll

import android.os.Bundle

import com.dorrorel.comp.self.media.service.SelfMediaService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

class EnrollStatusPresenter : BasePresenter<EnrollStatusFragment>() {
    /**
     * Restartable id shared by produce in makeRequest and start in userCheck. The request is
     * registered in onCreate, so userCheck only triggers a request that is already known.
     */
    private val USERCHECK = 1
    private var mService: SelfMediaService = RetrofitManager.getRetrofit().create(SelfMediaService::class.java)
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
    }

    fun userCheck() {
        start(USERCHECK);
    }

    private fun makeRequest() {
        produce(USERCHECK, Strategy.DELIVER_ONLY_ONCE  ,
                Factory {
                    mService.selfMediaUserCheck()
                            .async()
                            .convert()
                },
                BiConsumer { view, it ->
                    view.onUserCheckSuccess(it.status,it.msg)
                },
                BiConsumer { t1, t2 -> }
        )
    }
}
