/*
 * Sends a withdrawal of a given amount and reports success, or the error message, to the attached
 * IWalletWithdrawInteractor. withdraw stores the amount in money and starts ACTION_WITHDRAW, whose
 * factory, registered in onCreate, reads money when the request runs.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.newcommunity.publish.interactor.IWalletWithdrawInteractor
import com.dorrorel.comp.newcommunity.publish.service.IWalletService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class IWalletWithdrawPresenter : BasePresenter<IWalletWithdrawInteractor>() {

    companion object {
        private const val ACTION_WITHDRAW = 213211
    }

    private val mService: IWalletService = RetrofitManager.retrofit.create(IWalletService::class.java)

    private var money = ""

    fun withdraw(money: String?) {
        // A null or empty amount is dropped silently: no request starts and neither interactor
        // callback fires.
        if (money.isNullOrEmpty()) {
            return
        }
        this.money = money
        start(ACTION_WITHDRAW)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    private fun createRequestService() {
        // The success payload is ignored, so only the fact of success reaches the interactor;
        // errors pass their localizedMessage, which may be null.
        produce(ACTION_WITHDRAW, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.withdraw(money = money)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { interactor, _ ->
            interactor.withDrawSuccess()
        }, BiConsumer { interactor, error ->
            interactor.withDrawFailure(error.localizedMessage)
        })
    }
}
