/*
 * Supplies the network Observables behind the community focus list: the paged focus list, share
 * reports, note likes and post likes. Each one is delegated to the shared Retrofit service, and
 * only null text arguments are altered.
 */
package com.dorrorel.activity.ui.mall.mvp

import com.dorrorel.core.newframe.data.FocusListBean
import com.dorrorel.core.newframe.data.HttpResult
import com.dorrorel.core.newframe.mvp.BaseModel
import com.dorrorel.core.newframe.retrofit.RetrofitApi

import io.reactivex.Observable

/**
 * Each call fetches RetrofitApi.instance again and returns the Observable without
 * subscribing, so threading and error handling are left to the caller.
 */
class CommunityFocusListModel : BaseModel(), CommunityFocusListContract.Model {

    override fun requestFocusList(page: Int): Observable<HttpResult<FocusListBean>> {
        return RetrofitApi.instance.service.requestFocusList(page)
    }

    override fun requestReportShare(
        tid: Int?,
        uid: String,
        sourceIsMall: Int?
    ): Observable<HttpResult<Any>> {
        return RetrofitApi.instance.service.reportShare(tid, uid, sourceIsMall)
    }

    override fun requestNoteLike(
        tid: Int?,
        uid: String,
        uname: String?,
        type: Int?
    ): Observable<HttpResult<Any>> {
        // A null uname becomes an empty string before the call, while tid and type pass through as
        // given, null included.
        return RetrofitApi.instance.service.noteLike(tid, uid, uname.orEmpty(), type)
    }

    override fun requestPostLike(
        tid: Long?,
        pid: Long,
        action: String?
    ): Observable<HttpResult<Any>> {
        // As above, a null action is sent as an empty string and tid is sent as given.
        return RetrofitApi.instance.service.postLike(tid, pid, action.orEmpty())
    }
}
