/*
 * Defines two restartable requests for the same invitation-code endpoint for loginUser. LOADCACHE
 * passes true and LOADDATA passes false, and both run on IO and deliver on the main thread. Only
 * LOADDATA reports errors to the view.
 */
package com.dorrorel.comp.chat.addfriend

import android.os.Bundle

import com.dorrorel.comp.chat.ChatService
import com.dorrorel.comp.chat.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.lib.rx.BasePresenter

class AddIMFriendPresenter : BasePresenter<AddIMFriendInteractor>() {
    val LOADDATA = 1
    val LOADCACHE = 2
    var loginUser: String = ""

    /**
     * All requests go through this single Retrofit service created once per presenter.
     */
    private var mService: ChatService = RetrofitManager.retrofit.create(ChatService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Both requests are registered here, so start(LOADCACHE) and start(LOADDATA) can find them
        // when the view calls them later.
        createRefreshRequest()
    }

    private fun createRefreshRequest() {
        produce(
                LOADCACHE,
                {
                    mService.getInvitationCode(loginUser, true)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert<InvitationCodeResp>()
                },
                { view, result ->
                    result?.run { view.onLoadSuccess(this) }

                },
                { view, error -> })
        produce(
                LOADDATA,
                {
                    mService.getInvitationCode(loginUser, false)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert<InvitationCodeResp>()
                },
                { view, result ->
                    result?.run { view.onLoadSuccess(this) }
                },
                { view, error -> view.onLoadFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error)) })
    }

    /**
     * This must be called before loadData, since it is the only setter of loginUser.
     */
    fun loadCache(loginUser: String) {
        this.loginUser = loginUser
        start(LOADCACHE)
    }

    fun loadData() {
        start(LOADDATA)
    }
}
