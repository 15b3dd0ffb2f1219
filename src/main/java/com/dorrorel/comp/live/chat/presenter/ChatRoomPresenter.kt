/*
 * Sends chat messages and binds the client to a room through ChatRoomService on behalf of a
 * ChatRoomInteractor. onCreate registers the SEND and BIND requests. Callers set the client and
 * room ids first, then call bind or send, which stores its inputs and starts the request. The
 * factories read mClientId, mRoomId, mMsg and mCtime when they build the call, so these values
 * must be set before start.
 */
package com.dorrorel.comp.live.chat.presenter

import android.os.Bundle
import com.dorrorel.comp.live.chat.interactor.ChatRoomInteractor
import com.dorrorel.comp.live.chat.service.ChatRoomService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory

/**
 * 直播间
 */
class ChatRoomPresenter : BasePresenter<ChatRoomInteractor<ResultFunc<Any>>>() {
    private var mCtime: Long = 0
    /**
     * Negative ids for produce and start, kept distinct from each other.
     */
    private val SEND = -1
    private val BIND = -2

    private val mService: ChatRoomService = RetrofitManager.getRetrofit().create(ChatRoomService::class.java)
    private var mClientId = ""
    /**
     * Changed only through setMsgCanSend; nothing in this presenter reads it before sending.
     */
    var canSendMsg = false
        private set
    private var mMsg = ""

    private var mRoomId = ""
    private var mIsHost = 0

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createSendRequest()
        createBindRequest()
    }

    private fun createSendRequest() {
        produce(SEND, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<Response>> {
            override fun create(): Observable<Response> {
                // mCtime is the time the caller passed in, while the last argument is read at the
                // moment the request is built.
                return mService.sendMsg(mClientId, mRoomId, mMsg, 2, "5", "white", "white", mCtime
                        , System.currentTimeMillis()).map(ResultFunc()).subscribeOn(
                        Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
        }, BiConsumer<ChatRoomInteractor<ResultFunc<Any>>, Response> { t1, t2 ->
            if (t2.errorCode != 1) {
                t1.onSendFailed(t2.errorMsg)
            }
        }, BiConsumer { t1, _ -> t1.onConnectFailed() })
    }

    fun setClientId(id: String) {
        mClientId = id
    }

    fun setRoomId(id: String) {
        mRoomId = id
    }

    private fun createBindRequest() {
        produce(BIND, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<Any>> {
            override fun create(): Observable<Any> {
                return mService.bind(mClientId, mRoomId, mIsHost).map(ResultFunc()).subscribeOn(
                        Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
        }, BiConsumer { _, _ -> }, BiConsumer { _, _ -> })
    }

    fun bind() {
        start(BIND)
    }

    fun send(msg: String, time: Long) {
        mCtime = time
        mMsg = msg
        start(SEND)
    }

    fun setMsgCanSend(canSend: Boolean) {
        canSendMsg = canSend
    }

}
