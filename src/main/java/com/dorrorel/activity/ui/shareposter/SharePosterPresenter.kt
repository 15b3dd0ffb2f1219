/*
 * Reports a share of a thread to the server through a Nucleus presenter whose request is
 * registered once, under id 202, when the presenter is created. The third argument sends 1 when
 * Constant.MALL_HOME_TAG is set and 0 otherwise.
 */
package com.dorrorel.activity.ui.shareposter

import android.os.Bundle

import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.publish.service.VideoDetailsService
import com.dorrorel.core.constant.Constant
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc

import io.reactivex.Observable

import nucleus5.presenter.Factory

class SharePosterPresenter: BasePresenter<SharePosterAfterFragment>() {

    private var tid: Int? = null
    private val mService: VideoDetailsService = RetrofitManager.retrofit.create(VideoDetailsService::class.java)

    companion object {
       private const val doReportShare: Int = 202
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    private fun createRequest() {
        produce(doReportShare, Factory { mService.reportShare(tid, LoginUtil.getInstance().uid, if(Constant.MALL_HOME_TAG) 1 else 0).map(ResultFunc()).async() }, { fragment, result ->  }, { fragment, throwable ->  } )
    }

    fun reportShare(tid: Int) {
        // tid has to be stored before start runs, because the factory registered in createRequest
        // reads this field only when the request actually runs, not when it is registered.
        this.tid = tid
        start(doReportShare)
    }

}
