/*
 * Looks up a user by phone number and then adds that user as a friend, reporting each result to
 * the interactor. In onCreate, two requests are registered under FINDFRIEND and ADDFRIEND. Each
 * has a ChatService call that is subscribed on IO and observed on the main thread, plus success
 * and failure handlers. findFriend must run first, because its success handler stores the user
 * that the add request reads.
 */
package com.dorrorel.comp.chat.addfriend.phoneadd

import android.os.Bundle

import com.dorrorel.comp.chat.ChatService
import com.dorrorel.comp.chat.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.lib.rx.BasePresenter

class PhoneAddFriendPresenter : BasePresenter<PhoneAddFriendInteractor>() {

    /**获取好友信息*/
    val FINDFRIEND = 1
    /**添加好友*/
    val ADDFRIEND = 2

    private var mService = RetrofitManager.retrofit.create(ChatService::class.java)

    var telephone = ""
    /**当前用户id*/
    var fromId: String = ""

    var telImInfoResp: TelImInfoResp? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        createRefreshRequest()
    }

    private fun createRefreshRequest() {

        /* 搜索按钮 */
        produce(FINDFRIEND, {
            // telephone and fromId are read when the request starts, so findFriend assigns them
            // before calling start.
            mService.getTelImInfo(telephone, fromId)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
        }, { interactor, resp ->
            resp?.run {
                // The last user found is kept for addFriend and getFriendInfo, and a null response
                // leaves the previous value.
                telImInfoResp = this
                interactor.onLoadSuccess(this)
            }
        }, { interactor, result ->
            val message = sGetApplicationContext().getString(R.string.basicui_text_net_error)
            interactor.showFailure(message)
        })
        /* 添加至通讯录 */
        produce(ADDFRIEND, {
            // This relies on addFriend's null check, and it reuses fromId from the last search.
            mService.getIMAddrelation(telImInfoResp!!.imId, fromId)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
        }, { interactor, result ->
            result?.run {
                interactor.onAddFriendSuccess(this)
            }
        }, { interactor, result ->
            val message = sGetApplicationContext().getString(R.string.basicui_text_net_error)
            interactor.showFailure(message)
        })
    }

    //################################# public function ##################################################

    /**
     * 搜索好友
     * */
    fun findFriend(telephone: String, loginUser: String) {
        this.telephone = telephone
        this.fromId = loginUser
        start(FINDFRIEND)//重新请求
    }

    /**
     * 添加好友
     * */
    fun addFriend() {
        // Nothing happens until a search has succeeded, because the add request needs the found
        // user's imId.
        if (telImInfoResp != null)
            start(ADDFRIEND)
    }

    /**
     * 返回好友信息
     * */
    fun getFriendInfo() = telImInfoResp


}
