/*
 * Gives MallHomePresenter its two network streams, the paged home data and the prize data, by
 * returning the shared Retrofit service's Observables unsubscribed, so the presenter decides when
 * and how they run.
 */
package com.dorrorel.activity.ui.mall.mvp

import com.dorrorel.core.newframe.data.HttpResult
import com.dorrorel.core.newframe.data.MallHomeBean
import com.dorrorel.core.newframe.data.TagerPrizeBean
import com.dorrorel.core.newframe.mvp.BaseModel
import com.dorrorel.core.newframe.retrofit.RetrofitApi

import io.reactivex.Observable

class MallHomeModel : BaseModel(), MallHomeContract.Model {

    override fun requestMallHome(page: Int): Observable<HttpResult<MallHomeBean>> {
        return RetrofitApi.instance.service.requestMallHome(page)
    }

    override fun requestTagerPrize(): Observable<HttpResult<TagerPrizeBean>> {
        return RetrofitApi.instance.service.requestTagerPrize()
    }
}
