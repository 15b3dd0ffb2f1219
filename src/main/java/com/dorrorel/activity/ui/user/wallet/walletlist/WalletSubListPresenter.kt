/*
 * Loads the wallet detail list for one type, in pages of 20, through WalletService and reports to
 * the view's interactor. onCreate registers two requests. The one under REFRESH reports to the
 * refresh callbacks, and the one under MORE reports to the more callbacks. load() resets the page
 * counter to 1 before starting REFRESH, while more() starts MORE with the counter as it is. Each
 * non-null success advances the counter by one.
 */
package com.dorrorel.activity.ui.user.wallet.walletlist

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.wallet.WalletService
import com.dorrorel.activity.ui.user.wallet.walletlist.entity.WalletDetaiItem
import com.dorrorel.activity.ui.user.wallet.walletlist.entity.WalletDetailsResp
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(WalletSubListPresenter::class)
class WalletSubListPresenter : BasePresenter<WalletSubListInteractor>() {

    /**
     * Ids under which produce registers the two requests and under which load and more start them.
     */
    private val REFRESH = 1
    private val MORE = 2

    private var type = 1
    private var page = 1

    private val mLimit = 20

    private var mService = RetrofitManager.getRetrofit().create(WalletService::class.java)

    /**
     * Both requests must be registered here, before load or more start them by id.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRefreshRequest()
        createNextRequest()
    }

    private fun createNextRequest() {
        // The factory reads type and page when it runs, so setType and load's reset apply to the
        // next start. For example, load sets page to 1, its response moves it to 2, and the next
        // more asks for page 2.
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
                { (mService.getWalletList(type, page, mLimit)).subscribeOnIO().observeOnMainThread().convert() },
                { interactor: WalletSubListInteractor, result: WalletDetailsResp? ->
                    result?.let {
                        page++
                        interactor.onRefreshSuccess(it) }
                },
                { interactor: WalletSubListInteractor, result: Throwable ->
                    interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })
    }

    /**
     * 测试数据
     */
    private fun bulidTest(data: WalletDetailsResp?): WalletDetailsResp? {

        val list: ArrayList<WalletDetaiItem> = ArrayList<WalletDetaiItem>()
        for (index in 1..100) {
            list.add(WalletDetaiItem(index, "tttt", "2019", "21", 1, 1))
        }
        data?.list = list

        return data
    }

    private fun createRefreshRequest() {
        // Any Throwable is dropped, and the view receives only the fixed network-error text. Since
        // page increments only on success, a failed more is retried with the same page.
        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                { (mService.getWalletList(type, page, mLimit)).subscribeOnIO().observeOnMainThread().convert() },
                { interactor: WalletSubListInteractor, result: WalletDetailsResp? ->
                    result?.let {
                        page++
                        interactor.onMoreSuccess(it)
                    }
                },
                { interactor: WalletSubListInteractor, result: Throwable ->
                    interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })
    }

    fun load() {
        page = 1
        start(REFRESH)
    }

    fun more() {
        start(MORE)
    }

    fun setType(type: Int){
        this.type = type
    }
}
