/*
 * Presenter that runs three network requests tied to a collection id: a dialog list, a content
 * list, and a request to pin ("置顶") content. onCreate registers each request under an action id
 * with produce. The public methods first store their arguments in shared fields, then start the
 * matching action. The request factories read those fields when they run, so the values come from
 * the most recent call. Each request runs on the io scheduler and reports its result to the
 * interactor on the main thread.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.fragment.CreatotAddHjFragment
import com.dorrorel.comp.newcommunity.publish.interactor.CreatAddInteractor
import com.dorrorel.comp.newcommunity.publish.service.GreatService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CreatHjAddListPresenter : BasePresenter<CreatAddInteractor>() {

        /**
         * One service instance is built from the shared Retrofit client and used for all three
         * requests.
         */
        private val mService = RetrofitManager.retrofit.create(GreatService::class.java)
        /**
         * Shared by all three request factories and overwritten by each public method, so the last
         * caller's id wins.
         */
        private var collection_id: String = ""
        private var topping: String = ""
    /**
     * 注册各个请求
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registration has to come before any start call.
        createRequestService()
        creatList()
        creatNrzd()
    }

    /**
     * 数据加载
     */
    private fun createRequestService() {
        //加载数据
        produce(ACTION_LODIN_INFO, Strategy.DELIVER_ONLY_ONCE,
                { mService.getCreatHjDialogList(collection_id).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
                { interactor, response ->
                    LogUtils.e("加载成功1111 " + response)
                    // Passes on the list as it arrives, without a null check, unlike the
                    // content-list handler.
                    interactor.updateGreater(response.list)
                },//加载成功
                { interactor, e ->
                    LogUtils.e("加载失败22222 " + e.localizedMessage)
                    interactor.updateGreaterError()
                }
        )
    }

    /**
     * 加载列表数据
     */
    private fun creatList() {
        // Results only reach interactors that are CreatotAddHjFragment; a null list is dropped and
        // no callback fires.
        produce(ACTION_LIST, Strategy.DELIVER_ONLY_ONCE,
                { mService.getCreatHjList(collection_id = collection_id).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
                { interactor, response ->
                    (interactor as? CreatotAddHjFragment)?.let { v -> run{
                        val list = response.list
                        if (list != null) {
                            v.updateCresatListSuccess(list)
                        }
                    }};
                },//加载成功
                { interactor, e -> (interactor as? CreatotAddHjFragment)?.updateCreatListError() }//加载失败
        )    }

    /**
     * 置顶请求
     */
    private fun creatNrzd() {
        produce(
                ACTION_CONTENT_ZD, Strategy.DELIVER_ONLY_ONCE,
                { mService.getZdHjList(collection_id = collection_id, topping = topping).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
                { interactor, e -> (interactor as? CreatotAddHjFragment)?.updateCreatZDSuccess() },
                { interactor, e -> (interactor as? CreatotAddHjFragment)?.updateCreatZDError() }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        stop(ACTION_LODIN_INFO)
    }

    fun getCreatAddList(collection_id: String) {
        this.collection_id = collection_id
        start(ACTION_LODIN_INFO)
    }

    fun getCreatAAList(collection_id: String) {
        this.collection_id = collection_id
        start(ACTION_LIST)
    }

    /**
     * Both fields are set before the start call, so the factory reads this pair of values.
     */
    fun getCreatZD(collection_id: String, topping: String) {
        this.collection_id = collection_id
        this.topping = topping
        start(ACTION_CONTENT_ZD)
    }

    companion object {

        /**
         * Keys that produce, start and stop use to tell the three requests apart, so each must be
         * distinct.
         */
        private const val ACTION_LIST = 621

        private const val ACTION_CONTENT_ZD = 620
        private const val ACTION_LODIN_INFO = 622
    }
}
