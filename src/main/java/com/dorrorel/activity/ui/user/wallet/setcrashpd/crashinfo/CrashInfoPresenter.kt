/*
 * Checks a user name against the server. onCreate registers the request under id 0x12. sensitive()
 * stores the name and then starts the request, so the factory sends the latest name. The response
 * is passed on unchanged, while any error is replaced by the generic network error text.
 */
package com.dorrorel.activity.ui.user.wallet.setcrashpd.crashinfo

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.wallet.WalletService
import com.dorrorel.activity.ui.user.wallet.setcrashpd.crashinfo.entity.SensitiveResp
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

class CrashInfoPresenter : BasePresenter<CrashInfoInteractor>() {

    private var userName: String? = null

    /**
     * Id shared by produce and start for the name check request.
     */
    private val sensitive = 0x12

    private var mService = RetrofitManager.getRetrofit().create(WalletService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createSensitiveRequest()
    }

    fun sensitive(userName: String?) {
        this.userName = userName
        start(sensitive)
    }

    private fun createSensitiveRequest() {

        produce(sensitive, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<SensitiveResp>> {
            // The factory reads userName when the request starts, so it must be set first, as
            // sensitive() does.
            mService.sensitive(userName).subscribeOnIO().observeOnMainThread().convert()
        }, BiConsumer<CrashInfoInteractor, SensitiveResp> { interactor, resp ->
            interactor.onSensitiveSuccess(resp)
        }, BiConsumer<CrashInfoInteractor, Throwable> { interactor, _ ->
            val string = sGetApplicationContext().getString(R.string.text_net_error)
            // The original Throwable is dropped, and only the fixed message reaches the view.
            interactor.onSensitiveFail(string)
        })
    }

}
