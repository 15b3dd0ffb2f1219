/*
 * Sends the getCreatHj and getDeleteHj requests of GreatService and reports the results to a
 * CreaterInteractor. In onCreate, both actions go to produce, each with a request factory plus a
 * success and an error callback. The public getters write their arguments into shared fields and
 * then start the action, and the factory reads those fields when it builds the call. For both
 * actions, success leads to updateGreater and failure to updateGreaterError, with the network work
 * on the IO scheduler and the callbacks on the main thread.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.data.CreatHjAAList
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.TaskList
import com.dorrorel.comp.newcommunity.publish.fragment.CreatotHjFragment
import com.dorrorel.comp.newcommunity.publish.interactor.CreaterInteractor
import com.dorrorel.comp.newcommunity.publish.service.GreatService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

/**
 * Creat presenter
 */
class CreatNorthPresenter : BasePresenter<CreaterInteractor>() {
    /**
     * Ids used by start to find the action given to produce in onCreate; each id maps to one
     * factory and one pair of callbacks.
     */
    companion object {
        private const val ACTION_LODIN_INFO = 601
        private const val ACTION_DELETE_HJ = 600
    }

    /**
     * Read by both requests; the most recent getGreatList or getDeleteHj call decides its value.
     */
    private var collection_id=""
    private var title=""
    /**
     * Only getGreatList changes title and introduce; a delete leaves them as they were.
     */
    private var introduce=""
    private val mService = RetrofitManager.retrofit.create(GreatService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // These registrations have to exist before getGreatList or getDeleteHj call start with
        // their ids.
        createRequestService()
        DeleteHj()
    }

    private fun createRequestService() {
        produce(ACTION_LODIN_INFO, Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<ListResponse<TaskList>>> {
                    override fun create(): Observable<ListResponse<TaskList>> {
                        // Built lazily from the current field values, so the arguments passed to
                        // getGreatList are what is sent.
                        return mService.getCreatHj(collection_id, title,introduce)
                                .map(ResultFunc())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                },
                BiConsumer<CreaterInteractor, ListResponse<TaskList>> { interactor, listResponse ->
                    LogUtils.e("加载成功")
                    // The response is ignored apart from reaching this callback, which only asks
                    // the interactor to update.
                    interactor.updateGreater();
                },
                BiConsumer<CreaterInteractor, Throwable> { interactor, throwable ->
                    LogUtils.e("加载失败 " + throwable.localizedMessage)
                    // The error's localized message is logged, and the interactor is notified
                    // through updateGreaterError.
                    interactor.updateGreaterError();
                }
        )
    }
    private fun DeleteHj() {
        produce(ACTION_DELETE_HJ, Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<ListResponse<CreatHjAAList>>> {
                    override fun create(): Observable<ListResponse<CreatHjAAList>> {
                        // Only collection_id is sent with the delete request.
                        return mService.getDeleteHj(collection_id)
                                .map(ResultFunc())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                },
                BiConsumer<CreaterInteractor,ListResponse<CreatHjAAList>> { interactor, listResponse ->
                    LogUtils.e("加载成功")
                    // Success on delete reuses the updateGreater notification used by the list
                    // request.
                    interactor.updateGreater();

                    // Built but never invoked
                    val onDeleted = { v: CreatotHjFragment -> v.updateDeleteHJSuccess() }
                },
                BiConsumer<CreaterInteractor, Throwable> { interactor, throwable ->
                    LogUtils.e("加载失败 " + throwable.localizedMessage)
                    // Built but never invoked
                    val onDeleteError = { v: CreatotHjFragment -> v.updateDeleteHJError() }
                    // A failed delete reports the same updateGreaterError as a failed list
                    // request, for any interactor type.
                    interactor.updateGreaterError();
                }
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        stop(ACTION_LODIN_INFO)
    }

    fun getGreatList(collection_id:String,title:String,introduce:String) {
        this.collection_id=collection_id
        this.title=title
        this.introduce=introduce
        // For example, getGreatList("7", "a", "b") stores the three values and starts action 601,
        // which sends getCreatHj("7", "a", "b").
        start(ACTION_LODIN_INFO)
    }
    fun getDeleteHj(collection_id:String) {
        this.collection_id=collection_id
        // getDeleteHj("7") replaces only collection_id before starting action 600, so a later list
        // call that passes new values is unaffected.
        start(ACTION_DELETE_HJ)
    }
}
