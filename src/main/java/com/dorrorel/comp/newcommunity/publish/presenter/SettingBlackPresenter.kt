/*
 * Loads the black list for a user id and hands either the list or a failure to a
 * BlackListInteractor. getBackList stores the uid and starts the registered action, whose lambda
 * reads that field when it runs. The response is delivered on the main thread, and the action is
 * stopped when the presenter is destroyed.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.data.BlackListBean
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.interactor.BlackListInteractor
import com.dorrorel.comp.newcommunity.publish.service.GreatService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

/**
 * @ClassName: SettingBlackPresenter
 * @Description: 加载 设置黑名单列表
 */
class SettingBlackPresenter : BasePresenter<BlackListInteractor>() {

    private val mService: GreatService = RetrofitManager.retrofit.create(GreatService::class.java)
    /**
     * Stays empty until getBackList assigns it.
     */
    private var uid = ""

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    private fun createRequestService() {
        produce(ACTION_LODIN_INFO,
                Strategy.DELIVER_ONLY_ONCE,
                {
                    // Reads uid at execution time, so getBackList must assign it before start.
                    mService.getBlackList(uid)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }, BiConsumer<BlackListInteractor, ListResponse<BlackListBean>> { t: BlackListInteractor, u: ListResponse<BlackListBean> ->
            LogUtils.e("加载成功9090 " + u)

            // On success the response list goes straight to the view. On failure only the error
            // callback is made, and the message is logged.
            t.updateGreater(u.list)

        }, BiConsumer { t: BlackListInteractor, u: Throwable ->
            LogUtils.e("加载失败9090 " + u.localizedMessage)
            t.updateGreaterError()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the black-list action when the presenter is torn down, after the base cleanup.
        stop(ACTION_LODIN_INFO)
    }

    /**
     * Each call replaces the stored uid and starts the same action id again.
     */
    fun getBackList(uid: String) {
        this.uid = uid
        start(ACTION_LODIN_INFO)
    }

    companion object {
        // 请求加载黑名单
        private const val ACTION_LODIN_INFO = 0x142
    }
}
