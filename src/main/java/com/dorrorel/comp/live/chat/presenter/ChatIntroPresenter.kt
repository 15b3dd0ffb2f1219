/*
 * Subscribes to and cancels a notification for a live stream through ChatRoomService, and reports
 * each outcome to the attached ChatIntroInteractor. onCreate registers two request factories under
 * the ids NOTIFY and CANCEL_NOTIFY. getNotify and cancelNotify store their arguments in fields and
 * then start the matching id. Each factory reads those fields only when it builds its Observable,
 * so the fields must be assigned before start runs.
 */
package com.dorrorel.comp.live.chat.presenter

import android.os.Bundle
import com.dorrorel.comp.live.chat.interactor.ChatIntroInteractor
import com.dorrorel.comp.live.chat.service.ChatRoomService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.LiveDetailInfo
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory

/**
 * 视频信息
 */
class ChatIntroPresenter : BasePresenter<ChatIntroInteractor<LiveDetailInfo>>() {
    /**
     * Ids passed to produce and start; the two must differ so that each request keeps its own
     * success and failure callbacks.
     */
    private val NOTIFY = 2
    private val CANCEL_NOTIFY = 3
    private val mService : ChatRoomService = RetrofitManager.getRetrofit().create(ChatRoomService :: class.java)
    private var mClientId = ""
    private var mClientTitle = ""
    /**
     * Held as Int but widened to Long when passed to getNotify.
     */
    private var mLiveTime = 1
    private var mRoomId:Long = 0

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createNotifyRequest()
    }
    private fun createNotifyRequest(){
        produce(NOTIFY,Strategy.DELIVER_ONLY_ONCE,object : Factory<Observable<Any>> {
            override fun create(): Observable<Any> {
                // The network call runs on the io scheduler, and results arrive on the main
                // thread, where the interactor can touch views. Any error goes to onNotifyFailed.
                return mService.getNotify(mClientId,mClientTitle,mLiveTime.toLong()).map(ResultFunc()).subscribeOn(
                        Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
        }, BiConsumer<ChatIntroInteractor<LiveDetailInfo>, Any> { interactor, _ ->
            interactor.onNotifySuccess()
        }, BiConsumer<ChatIntroInteractor<LiveDetailInfo>, Throwable> { interactor, _ ->
            interactor.onNotifyFailed()
        })
        produce(CANCEL_NOTIFY,Strategy.DELIVER_ONLY_ONCE,object : Factory<Observable<Any>> {
            override fun create(): Observable<Any> {
                return mService.cancelNotify(mClientId,mClientTitle).map(ResultFunc()).subscribeOn(
                        Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
        }, BiConsumer<ChatIntroInteractor<LiveDetailInfo>,Any>{ interactor, _ ->
            interactor.onCancelNotifySuccess()
        }, BiConsumer<ChatIntroInteractor<LiveDetailInfo>, Throwable> { interactor, _ ->
            interactor.onCancelNotifyFailed()
        })
    }

    fun getNotify(id:String,title:String,time:Int){
        mClientId = id
        mClientTitle = title
        mLiveTime = time
        start(NOTIFY)
    }

    fun cancelNotify(id:String,title:String){
        mClientId = id
        mClientTitle = title
        start(CANCEL_NOTIFY)
    }



}
