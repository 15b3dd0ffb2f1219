/*
 * Loads a paged list of wallet detail rows for one month and passes each page to the attached
 * IWalletDetailsInteractor. getData resets to page 1 and loadMoreContent moves to the next page.
 * Both store month and then start ACTION_DETAILS. Its factory, registered in onCreate, reads uid,
 * month, page and num when the request runs. The handlers look at page to choose between
 * first-page and load-more callbacks.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.publish.interactor.IWalletDetailsInteractor
import com.dorrorel.comp.newcommunity.publish.service.IWalletService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class IWalletDetailsPresenter : BasePresenter<IWalletDetailsInteractor>() {

    companion object {
        private const val ACTION_DETAILS = 213213
    }

    private val mService: IWalletService = RetrofitManager.retrofit.create(IWalletService::class.java)

    /**
     * One-based page counter shared by the factory and both handlers; the handlers read it after
     * the response arrives, so it must still match the page that was requested.
     */
    private var page = 1
    private var num = 20
    private var month = ""

    fun getData(month: String) {
        page = 1
        this.month = month
        view?.updatePageState(1)
        start(ACTION_DETAILS)
    }

    fun loadMoreContent(month: String) {
        page++
        this.month = month
        start(ACTION_DETAILS)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    private fun createRequestService() {
        produce(ACTION_DETAILS, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.iDouDetailed(uid = LoginUtil.getInstance().uid, month = month, page = page, num = num)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { interactor, data ->
            if (page == 1) {
                // On the first page, a null or empty list sets state 3 and any rows set state 0; a
                // null list is passed on as an empty one.
                if (data.list.isNullOrEmpty()) {
                    interactor.updatePageState(3)
                } else {
                    interactor.updatePageState(0)
                }
                interactor.getDataList(data.list ?: emptyList())
            } else {
                if (data.list.isNullOrEmpty()) {
                    interactor.loadMoreEnd()
                } else {
                    interactor.loadMoreComplete()
                }
                interactor.loadMoreList(data.list ?: emptyList())
            }
        }, BiConsumer { interactor, _ ->
            if (page > 1) {
                // Undoes the increment from loadMoreContent so the next call asks for the same
                // page again; for example, a failed page 3 leaves page at 2.
                page--
                interactor.loadMoreFailed()
            } else {
                interactor.updatePageState(2)
            }

        })
    }
}
