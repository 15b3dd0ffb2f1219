/*
 * Loads a paged follow list for one uid and sets follow state for another user, sending the
 * results to a FocussrInteractor view. Both requests are registered in onCreate. getGreatList and
 * getFlloww first store their arguments in fields, then start the matching request, whose factory
 * reads those fields when it builds the call. Network work runs on the io scheduler, and results
 * arrive on the main thread.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.newcommunity.publish.data.FocussList
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.fragment.GuanZFragment
import com.dorrorel.comp.newcommunity.publish.interactor.FocussrInteractor
import com.dorrorel.comp.newcommunity.publish.service.GreatService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class FocussCenterPresenter :BasePresenter<FocussrInteractor>(){
    private val mService: GreatService =RetrofitManager.retrofit.create(GreatService::class.java)
    //关注
    private var action :Int = 0
    /**
     * Target user for setFollow, paired with action; getFlloww is the only method that sets both.
     */
    private var her_uid:Long = 0
    //关注及其详情
    private var uid=""
    private var page:Int=0
    private var num:Int=0

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    private fun createRequestService() {
        produce(ACTION_LODIN_INFO,
                Strategy.DELIVER_ALL_EACH_ATTACH,
                Factory {
                    // The list response supplies both the items and hasMore to updateGreater; any
                    // error calls updateGreaterError.
                    mService
                            .getFocussList(uid, page, num,2)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }, BiConsumer<FocussrInteractor, ListResponse<FocussList>> { view, response ->
                view.updateGreater(response.list,response.hasMore)
        }, BiConsumer<FocussrInteractor, Throwable> { view, error -> view.updateGreaterError() })



        produce(ACTION_FLLOW_INFO,
                Strategy.DELIVER_ALL_EACH_ATTACH,
                Factory {
                    mService
                            .setFollow(action,her_uid,1)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }, BiConsumer<FocussrInteractor, FollowResponse> { view, response ->
               if( response.errorCode.toString()=="1"){
                   // errorCode is compared through its string form, so a numeric 1 and the text
                   // "1" both count as success; any other code shows errorMsg in a toast.
                   view.guanzSuccess()
               }else{
                   ToastUtil.toastShortMessage(response.errorMsg)
               }

        }, BiConsumer<FocussrInteractor, Throwable> { view, error ->
                    (view as? GuanZFragment)?.updateFllowError()
                    // Only a GuanZFragment view gets updateFllowError, but this toast is shown for
                    // every view type.
                    ToastUtil.toastShortMessage("关注失败")
        })
    }

    fun getGreatList(uid: String, page: Int, num: Int) {
        this.uid=uid
        this.page=page
        this.num=num
        // Fields are assigned before start so the factory sees this uid, page and num.
        start(ACTION_LODIN_INFO)
    }

    fun getFlloww(action: Int, her_uid: Long) {
        this.action=action
        this.her_uid=her_uid
        start(ACTION_FLLOW_INFO)
    }



    override fun onDestroy() {
        super.onDestroy()
        stop(ACTION_LODIN_INFO)
    }
    companion object {
        private val ACTION_FLLOW_INFO = 301
        private val ACTION_LODIN_INFO = 302
    }
}
