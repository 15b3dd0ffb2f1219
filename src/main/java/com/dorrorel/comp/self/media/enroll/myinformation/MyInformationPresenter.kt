/*
 * Loads the user's information through a Retrofit service and delivers it to a
 * MyInformationInteractor on the main thread. The request is registered once under REFRESH in
 * onCreate, and load() starts it each time.
 */
package com.dorrorel.comp.self.media.enroll.myinformation

import android.os.Bundle
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.enroll.EnrollService
import com.dorrorel.comp.self.media.enroll.data.UserInfoResp
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.functions.BiConsumer
import nucleus5.presenter.Factory

class MyInformationPresenter : BasePresenter<MyInformationInteractor>() {

    val REFRESH = 1

    private var mService: EnrollService = RetrofitManager.retrofit.create(EnrollService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRefreshRequest()
    }

    private fun createRefreshRequest() {
        // This must be registered before any load() call, because start(REFRESH) runs the factory
        // stored under this id.
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<UserInfoResp>> {
            mService.getUserInfo().subscribeOnIO().observeOnMainThread().convert()
        }, BiConsumer { interactor, resp ->
            if (resp != null) {
                interactor.onRefreshSuccess(resp.userInfo)
            }
        }, BiConsumer { interactor: MyInformationInteractor, _: Throwable? ->
            interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error))
        })
    }

    fun load() {
        start(REFRESH)
    }
}
