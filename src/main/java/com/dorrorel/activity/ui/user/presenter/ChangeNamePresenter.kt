/*
 * Runs two network calls for a user screen: changing the display name and fetching personal info.
 * Each call is registered once in onCreate under its own request id and later run with start. The
 * public methods first give the interactor argument the start callback, then store their argument
 * in a field, then start the request so that the factory reads that field. Results arrive on the
 * main thread and go to the interactor attached to the presenter.
 */
package com.dorrorel.activity.ui.user.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.interactor.ChangeNameInteractor
import com.dorrorel.activity.ui.user.service.ChangeNameService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.data.entity.InformationEntity
import com.dorrorel.data.entity.PersonalInfo
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class ChangeNamePresenter : BasePresenter<ChangeNameInteractor>() {

    /**
     * These are the request ids passed to produce and start; they must differ so that each factory
     * keeps its own callback pair.
     */
    private val UPDATE_NAME_REQUEST: Int = 1
    private val GET_PERSONAL_REQUEST: Int = 2

    private var mName: String = ""
    private var mUid: Long = 0
    private var mService: ChangeNameService = RetrofitManager.retrofit.create(ChangeNameService::class.java)


    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createUpdateNameRequest()
        createGetPersonalRequest()
    }

    fun update(interactor: ChangeNameInteractor, name: String) {
        interactor.onUpdateNameStart()
        // This must be stored before start, because the factory reads mName only when it builds
        // the observable.
        mName = name
        start(UPDATE_NAME_REQUEST)
    }

    fun getPersonalInfo(interactor: ChangeNameInteractor, uid: Long) {
        interactor.onGetPersonalInfoStart()
        mUid = uid
        start(GET_PERSONAL_REQUEST)
    }

    private fun createUpdateNameRequest() {
        produce(UPDATE_NAME_REQUEST,
                Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<InformationEntity>> {
                    // ResultFunc unwraps the reply on an IO thread, and observeOn moves delivery
                    // to the main thread for the view callbacks.
                    mService.changeName(mName)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { interactor, entity ->
                    if (entity.isSuccess(entity.errorCode))
                        // A reply whose errorCode is not a success is reported with the server's
                        // errorMsg. Transport errors go to the failure lambda with a generic
                        // network error string instead.
                        interactor.onUpdateNameSuccess(mName, entity)
                    else
                        interactor.onUpdateNameFailure(entity.errorMsg)
                },
                { interactor, _ ->
                    interactor.onUpdateNameFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })
    }

    private fun createGetPersonalRequest() {
        produce(GET_PERSONAL_REQUEST,
                Strategy.DELIVER_ONLY_ONCE,
                factory = Factory<Observable<PersonalInfo>> {
                    // The extra arguments 0 and false are the same on every call; only the stored
                    // mUid varies.
                    mService.getPersonInfo(mUid, 0, false).async().convert()
                },
                success = { interactor, info -> interactor.onGetPersonalInfoSuccess(info) },
                failure = { interactor, _ -> interactor.onGetPersonalInfoFailure() }
        )
    }
}
