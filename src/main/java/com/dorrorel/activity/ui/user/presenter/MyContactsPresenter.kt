/*
 * Fetches a contact address list for a phone number and sends follow or unfollow requests, passing
 * each result to a MyContactsInteractor. Each public start method stores its arguments in fields
 * and then calls start with a request code. The producers registered in onCreate build the
 * Retrofit call from those fields, run it on the IO scheduler and deliver the result on the main
 * thread, so onCreate must run before either start method.
 */
package com.dorrorel.activity.ui.user.presenter

import android.os.Bundle
import android.widget.RelativeLayout

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.interactor.MyContactsInteractor
import com.dorrorel.activity.ui.user.service.MyContactsService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyContactsPresenter : BasePresenter<MyContactsInteractor>() {

    private val mService: MyContactsService = RetrofitManager.getRetrofit().create(MyContactsService::class.java)

    private val GET_ADDRESS_CODE = 1
    private val ON_FOLLOW_REQUEST = 2

    private var mTelephone = ""
    private var mTargetId: Long = 0
    private var mAction: Int = 0
    private var mPosition: Int = 0
    private var mProgress: RelativeLayout? = null
    private var mContent: RelativeLayout? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        onCreateAddressRequest()
        onCreateFollowRequest()
    }

    /**
     * The address producer reads mTelephone only when it builds the call, so it must be assigned
     * before start is called.
     */
    fun startGetAddress(telephone: String) {
        mTelephone = telephone
        start(GET_ADDRESS_CODE)
    }

    /**
     * The views and the list position are never sent to the server. They are kept only so both
     * follow callbacks can hand them back to the interactor, which is why those callbacks unwrap
     * them with !!. The callbacks read these fields when they run, so they report whatever values
     * the latest call stored.
     */
    fun startFollow(action: Int, targetId: Long, progress: RelativeLayout, content: RelativeLayout, position: Int) {
        this.mAction = action
        this.mTargetId = targetId
        this.mProgress = progress
        this.mContent = content
        this.mPosition = position
        start(ON_FOLLOW_REQUEST)
    }

    /**
     * On failure the throwable is dropped, and the interactor receives a fixed network error
     * string from the application resources.
     */
    private fun onCreateAddressRequest() {

        produce(GET_ADDRESS_CODE, Strategy.DELIVER_ONLY_ONCE,
                {
                    mService.getAddressList(mTelephone)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { mi, address -> mi.getAddressListSuccess(address) },
                { mi,  throwable -> mi.getAddressListFailure(sGetApplicationContext().getString(R.string.text_net_error)) })
    }

    private fun onCreateFollowRequest() {

        produce(ON_FOLLOW_REQUEST, Strategy.DELIVER_ONLY_ONCE,
                {
                    mService.onAddOrCancelFollowRequest(mAction, mTargetId)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { mi, response -> mi.onFollowSuccess(mTargetId, mProgress!!, mContent!!, response, mPosition) },
                { mi, throwable -> mi.onFollowFailure(mTargetId, mProgress!!, mContent!!, mPosition) })
    }
}
