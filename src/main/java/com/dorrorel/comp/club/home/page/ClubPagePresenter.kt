/*
 * Loads a paged club list through ClubApiService and reports the results to a ClubPageInteractor.
 * onCreate registers two requests keyed by action ids, one to refresh and one to load more.
 * refresh stores type, city id and name, resets offset to zero and starts the first request. more
 * starts the second request with the current offset. Both requests share offset, so more continues
 * from wherever the last successful page left it.
 */
package com.dorrorel.comp.club.home.page

import android.os.Bundle

import com.dorrorel.comp.club.ClubApiService
import com.dorrorel.comp.club.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

class ClubPagePresenter : BasePresenter<ClubPageInteractor>() {
    /**
     * Next list position to request; it is reset to 0 on refresh and advanced by 20 after each
     * successful page.
     */
    private var offset: Int = 0
    private val refreshAction = 2020
    private val moreAction = 2030

    @Suppress("unused")
    private val cacheAction = 2021
    private var type:Int = 1
    var cityid:Long = 0
    var cityName: String = ""

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    fun refresh(type: Int, cityid: Long, cityName: String?) {
        this.type = type
        this.cityid = cityid
        this.cityName = cityName ?: ""
        // Resetting before start makes the refresh ask from position 0, e.g. after two pages
        // (offset 40) it restarts at 0.
        offset = 0
        start(refreshAction)
    }

    fun more() {
        start(moreAction)
    }

    private val mService: ClubApiService by lazy {
        RetrofitManager.retrofit.create(ClubApiService::class.java)
    }

    private fun createRequest() {
        // the third request parameter keeps its default value
        produce(refreshAction,
            Strategy.DELIVER_ONLY_ONCE,
            {
                async(convert(mService.getClubList(type, offset, cityid = cityid, cache = false)))
            }, { interactor, data ->
                interactor.onClubListSuccess(data, cityid,cityName)
                // Advances only on success, so after a refresh the next more() asks from 20.
                offset += 20
            }, { interactor, _ ->
                interactor.onClubListFail(sGetApplicationContext().getString(R.string.club_text_net_error))
            })

        produce(moreAction,
            Strategy.DELIVER_ONLY_ONCE,
            {
                async(convert(mService.getClubList(type, offset, cityid = cityid, cache = false)))
            }, { interactor, data ->
                interactor.onClubListMoreSuccess(data)
                // A failed page leaves offset unchanged, so calling more() again requests the same
                // position.
                offset += 20
            }, { interactor, _ ->
                interactor.onClubListMoreFail(sGetApplicationContext().getString(R.string.club_text_net_error))
            })
    }
}
