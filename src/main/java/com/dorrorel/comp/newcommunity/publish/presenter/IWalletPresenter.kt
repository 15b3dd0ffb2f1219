/*
 * Backs the wallet overview with three independent requests: iDouInfo, myMoney, and the first 10
 * iDouDetailed rows for the current month. All three are registered in onCreate and started right
 * away by refreshData, which can be called again to reload. Only the detail request moves the page
 * state. Failures of the other two are only logged and leave the interactor untouched.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.publish.interactor.IWalletInteractor
import com.dorrorel.comp.newcommunity.publish.service.IWalletService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import java.util.Date

import nucleus5.presenter.Factory

class IWalletPresenter : BasePresenter<IWalletInteractor>() {

    companion object {
        private const val ACTION_I_DOU = 213211
        private const val ACTION_MONEY = 213212
        private const val ACTION_DETAILS = 213213
    }

    private val mService: IWalletService = RetrofitManager.retrofit.create(IWalletService::class.java)

    /**
     * Set once in init to the current year and month in yyyy-MM form and never reassigned, so the
     * detail request always asks for the current month.
     */
    private var month = ""

    init {
        month = TimeUtils.date2String(Date(), "yyyy-MM")
    }

    fun refreshData() {
        // Page state 1 is set once before all three requests start; only the detail handlers move
        // it on to 0, 3 or 2.
        view?.updatePageState(1)
        start(ACTION_I_DOU)
        start(ACTION_MONEY)
        start(ACTION_DETAILS)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The requests are registered before refreshData starts them, so the first load begins as
        // soon as the presenter is created.
        createRequestService()
        refreshData()
    }

    private fun createRequestService() {
        produce(ACTION_I_DOU, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.iDouInfo(uid = LoginUtil.getInstance().uid)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { iWalletInteractor, data ->
            iWalletInteractor.getIDou(data)
        }, BiConsumer { _, error ->
            LogUtils.e("获取i豆失败 " + error.localizedMessage)
        })

        produce(ACTION_MONEY, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.myMoney()
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { iWalletInteractor, data ->
            iWalletInteractor.getMoney(data)
        }, BiConsumer { _, error ->
            LogUtils.e("获取金额失败 " + error.localizedMessage)
        })

        produce(ACTION_DETAILS, Strategy.DELIVER_ONLY_ONCE, Factory {
            // Always page 1 with 10 rows; this presenter keeps no page counter and offers no
            // load-more.
            mService.iDouDetailed(uid = LoginUtil.getInstance().uid, month = month, page = 1, num = 10)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { iWalletInteractor, data ->
            if (data.list.isNullOrEmpty()) {
                iWalletInteractor.updatePageState(3)
            } else {
                iWalletInteractor.updatePageState(0)
            }
            iWalletInteractor.getTradeList(data.list ?: emptyList())
        }, BiConsumer { iWalletInteractor, error ->
            LogUtils.e("获取明细失败 " + error.localizedMessage)
            iWalletInteractor.updatePageState(2)
        })
    }
}
