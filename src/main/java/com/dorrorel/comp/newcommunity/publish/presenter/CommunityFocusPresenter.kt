/*
 * Decides which fragment the follow screen shows. Each refresh first checks the login state. If
 * the user is logged in, it requests the follow list, and the result picks fragment 0 for a
 * non-empty list and fragment 1 otherwise. If the user is logged out, it goes straight to fragment
 * 1. Both requests share currentType, which starts at -1, so page-state updates happen only until
 * the first fragment is chosen.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.publish.data.ContactData
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.interactor.CommunityFocusInteractor
import com.dorrorel.comp.newcommunity.publish.service.XBBRecommendService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class CommunityFocusPresenter : BasePresenter<CommunityFocusInteractor>() {
    companion object {
        private const val ACTION_REFRESH_FOLLOW = 110
        private const val ACTION_FOLLOW_LIST = 113
    }

    private val mService: XBBRecommendService =
        RetrofitManager.retrofit.create(XBBRecommendService::class.java)
    /**
     * -1 means no fragment has been chosen yet. After that it holds the last value passed to
     * switchFragment, so a refresh that lands on the same fragment does not switch again.
     */
    private var currentType = -1


    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Both requests are registered here, so later start calls from refreshFollowList can find
        // them.
        createRequestService()
    }

    fun refreshFollowList() {
        start(ACTION_REFRESH_FOLLOW)
    }

    private fun createRequestService() {
        produce(ACTION_REFRESH_FOLLOW,
            Strategy.DELIVER_ONLY_ONCE,
            Factory<Observable<Boolean>> {
                Observable.create<Boolean> { emitter -> emitter.onNext(LoginUtil.getInstance().checkLogin()) }
            },
            BiConsumer { interactor: CommunityFocusInteractor?, logined: Boolean ->
                if (logined) {
                    // On the first logged-in refresh, page state 1 is set while the list loads.
                    // For example, a first refresh that returns three items calls
                    // updatePageState(1), then updatePageState(0) and switchFragment(0).
                    if (currentType == -1) {
                        interactor?.updatePageState(1)
                    }
                    start(ACTION_FOLLOW_LIST)
                } else {
                    // When logged out, the list request is skipped and fragment 1 is chosen. Since
                    // currentType then leaves -1, later refreshes no longer change the page state.
                    if (currentType != 1) {
                        currentType = 1
                        interactor?.switchFragment(currentType)
                    }
                }

            })


        produce(ACTION_FOLLOW_LIST,
            Strategy.DELIVER_ONLY_ONCE,
            Factory<Observable<ListResponse<ContactData>>> {
                mService.followList(
                    1,
                    5,
                    LoginUtil.getInstance().uidLong
                )
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            BiConsumer { interactor: CommunityFocusInteractor, response: ListResponse<ContactData> ->

                if (currentType == -1) {
                    interactor.updatePageState(0)
                }


                // A null list counts as empty, so it also picks fragment 1. A later empty reply
                // after fragment 0 switches to fragment 1 without touching the page state.
                if (response.list?.isNotEmpty()==true) {
                    if (currentType != 0) {
                        currentType = 0
                        interactor.switchFragment(currentType)
                    }
                } else {
                    if (currentType != 1) {
                        currentType = 1
                        interactor.switchFragment(currentType)
                    }
                }
            },
            BiConsumer { interactor, _ ->
                if (currentType == -1) {
                    // A failure changes only the page state, and only before any fragment is
                    // chosen. After that, the shown fragment stays as it is.
                    interactor.updatePageState(2)
                }
            })
    }


}
