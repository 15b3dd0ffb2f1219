/*
 * Fetches the version intro text from the server and passes it to the attached view. In onCreate
 * the presenter registers a factory with success and error callbacks under GET_VER. load() later
 * calls start with that same id. The call runs on the IO scheduler and delivers on the main
 * thread, so the view gets either non-empty content or a failure notice.
 */
package com.dorrorel.activity.ui.user.presenter

import android.os.Bundle

import com.dorrorel.activity.ui.user.interactor.VerIntroInteractor
import com.dorrorel.activity.ui.user.model.VerIntroEntity
import com.dorrorel.activity.ui.user.service.AboutService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.lib.rx.BasePresenter

import io.reactivex.Observable
import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

class VerIntroPresenter : BasePresenter<VerIntroInteractor>() {

    /**
     * Created once per presenter from the shared Retrofit instance.
     */
    private val mService = RetrofitManager.getRetrofit().create(AboutService::class.java)
    private val GET_VER: Int = 1

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // This must run before load(), because start(GET_VER) refers to the id registered here.
        onCreateVerRequest()
    }

    private fun onCreateVerRequest() {
        produce(GET_VER, Factory<Observable<VerIntroEntity>> {
            // convert unwraps the Result into the bare VerIntroEntity that the Factory type
            // requires.
            mService.getIntroInfo().subscribeOnIO().observeOnMainThread().convert()
        }, BiConsumer<VerIntroInteractor, VerIntroEntity> { view, entity ->
            if (entity.content.isNotEmpty()) {
                // Empty content is dropped: the view then gets neither a success nor a failure
                // call.
                view.onLoadSuccess(entity.content)
            }
        }, BiConsumer<VerIntroInteractor, Throwable> { view, throwable ->
            view.onLoadFailed()
        })
    }

    fun load() {
        start(GET_VER)
    }
}
