/*
 * Resolves an IM friend invitation from a password and imId through the shared Retrofit service
 * and reports the outcome to a listener. The object holds at most one subscription. Each new call
 * disposes the previous one first, so an earlier listener is no longer notified once a later call
 * begins.
 */
package com.dorrorel.activity.ui.navigation

import com.orhanobut.logger.Logger
import com.dorrorel.comp.personal.service.AutoSignService
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.data.entity.ParseIMFriendResp

import io.reactivex.disposables.Disposable

import retrofit2.Retrofit

object ParseIMFriendUtil {

    interface ParseIMFriendListener {
        fun onSuccess(data: ParseIMFriendResp)
        fun onFail(msg: String)
    }

    private val TAG = ParseIMFriendUtil::class.java.simpleName

    private var mParseIMFriendDis: Disposable? = null

    /**
     * Created on first use from the configured Retrofit instance.
     */
    private val mService: AutoSignService by lazy {
        (sGetConfiguration("retrofit") as Retrofit)
            .create(AutoSignService::class.java)
    }

    /**
     * 解析im好友邀请，获取imId
     */
    fun parseIMFriend(password: String, imId: String, listener: ParseIMFriendListener) {
        // Cancels any earlier request so that only the latest listener receives a result.
        disposeParseIMFriend()
        mParseIMFriendDis = mService.parseIMFriend(password, imId)
            .async()
            .convert()
            .subscribe({ t ->
                Logger.t(TAG).d("解析im邀请链接成功 ${t.imId}")
                listener.onSuccess(t)
            }, { e ->
                Logger.t(TAG).d("解析im邀请链接失败 ")
                // The listener always gets an empty message, and the throwable is not passed on or
                // logged.
                listener.onFail("")
            })
    }

    fun disposeParseIMFriend() {
        // The comparison with false skips both a null subscription and one that is already
        // disposed.
        if (mParseIMFriendDis?.isDisposed == false) {
            mParseIMFriendDis?.dispose()
        }
    }
}
