/*
 * Loads the club's edit details for ClubAuthStateFragment. onCreate registers the request under
 * GET_EDIT_INFO, and getEditInfo stores the club id and then starts it. Results go to the
 * fragment's onGetEditInfoSuccess, errors to onGetEditInfoFailed.
 */
package com.dorrorel.comp.club.state

import android.os.Bundle

import com.dorrorel.comp.club.ClubApiService
import com.dorrorel.comp.club.data.ClubEditInfo
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

class ClubAuthStatePresenter : BasePresenter<ClubAuthStateFragment>() {
    private val GET_EDIT_INFO = 1
    private var mClubId : Long = 0

    private var mService = RetrofitManager.retrofit.create(ClubApiService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
    }

    fun getEditInfo(clubId: Long) {
        // The id must be stored before start, because the factory reads mClubId only when the
        // request runs.
        mClubId = clubId
        start(GET_EDIT_INFO)
    }

    private fun makeRequest() {
        // The request is built with the DELIVER_ONLY_ONCE strategy.
        produce(GET_EDIT_INFO, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.getEditDetail(mClubId).async().convert()
        }, BiConsumer<ClubAuthStateFragment, ClubEditInfo> { v, d -> v.onGetEditInfoSuccess(d) },
                BiConsumer<ClubAuthStateFragment, Throwable> { v, t -> v.onGetEditInfoFailed() })
    }

}
