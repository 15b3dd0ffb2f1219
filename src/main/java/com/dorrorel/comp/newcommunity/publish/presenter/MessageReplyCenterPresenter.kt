/*
 * Fetches a message from the server and sends a title change, through two requests that onCreate
 * registers by id with produce. getMessageList and the two change methods store their arguments in
 * fields, then start the matching request. Each request maps the response through ResultFunc, runs
 * on the io scheduler and delivers on the main thread to a success or error method of
 * MessageReplyInteractor.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.MessageReplyInteractor
import com.dorrorel.comp.newcommunity.publish.service.GreatService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class MessageReplyCenterPresenter : BasePresenter<MessageReplyInteractor>() {

    private val mService = RetrofitManager.retrofit.create(GreatService::class.java)
    private var uid: String = ""
    private var title: String = ""
    private var id: String = ""

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    private fun createRequestService() {
        // Registered under ACTION_LODIN_INFO with DELIVER_ONLY_ONCE; the factory builds a new
        // getMessage call each time the id is started, passing the result to getMobanSuccess and
        // any error to getMobanError.
        produce(ACTION_LODIN_INFO, Strategy.DELIVER_ONLY_ONCE,
                Factory { mService.getMessage()
                        .map(ResultFunc())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()) }, { x, remote -> remote.let { x.getMobanSuccess(it) } }, { x, _ -> run { x.getMobanError() } }
        )
        // The factory reads title only when it runs, which is why setMoban and getChangeMoban
        // assign title before calling start. The response is only logged, because getChangeSuccess
        // takes no data.
        produce(ACTION_CHANGE, Strategy.DELIVER_ONLY_ONCE,
                Factory{ mService.setMoban(title)
                        .map(ResultFunc())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()) }, { x, remote ->  LogUtils.e("加载成功111 $remote");       x.getChangeSuccess() }, { x, throwable ->  LogUtils.e("加载失败222 ${throwable.localizedMessage}");          x.getChangeError() }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        stop(ACTION_LODIN_INFO)
    }

    fun getMessageList(uid: String)
    {
        this.uid =uid
        start(ACTION_LODIN_INFO)
    }

    /**
     * All fields are assigned before start, so the change request sees the new title.
     */
    fun getChangeMoban(id: String,title: String,uid: String)
    {
        this.uid =uid
        this.title =title
        this.id =id
        start(ACTION_CHANGE)
    }
    fun setMoban(title: String)
    {
        this.title =title
        start(ACTION_CHANGE)
    }



    /**
     * These ids tie each start and stop call to the request that produce registered under the same
     * number.
     */
    companion object {
        private const val ACTION_CHANGE = 321
        private const val ACTION_LODIN_INFO = 322
    }
}
