/*
 * Sends a create-album request built from a title and introduction that the caller supplies.
 * onCreate registers a request factory under ACTION_CREATE_ALBUM. createAlbum checks the input,
 * stores it in fields and starts that action. The factory reads those fields when it is invoked,
 * calls addAlbum on the IO scheduler and observes the result on the main thread. Results go to
 * CreateAlbumSuccessConsumer and failures to CreateAlbumErrorConsumer.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.newcommunity.publish.interactor.CreateAlbumInteractor
import com.dorrorel.comp.newcommunity.publish.service.UserCenterService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CreateAlbumPresenter : BasePresenter<CreateAlbumInteractor>() {

    companion object {
        private const val ACTION_CREATE_ALBUM = 1231
    }

    private val mService = RetrofitManager.retrofit.create(UserCenterService::class.java)

    private var title = ""
    private var introduce = ""

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        createRequestService()
    }

    fun createAlbum(title: String?, introduce: String?) {
        this.title = title ?: ""
        this.introduce = introduce ?: ""
        // Both fields are stored before this check, even when the call is rejected:
        // createAlbum("Trip", null) leaves introduce as "", shows the toast and starts no request.
        if (title.isNullOrEmpty() || introduce.isNullOrEmpty()) {
            ToastUtil.toastShortMessage("请输入专辑标题和简介")
            return
        }
        start(ACTION_CREATE_ALBUM)
    }

    private fun createRequestService() {
        produce<Any>(ACTION_CREATE_ALBUM, Strategy.DELIVER_ONLY_ONCE, {
            mService.addAlbum(title, introduce).map(ResultFunc()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
        }, CreateAlbumSuccessConsumer, CreateAlbumErrorConsumer)
    }

}
