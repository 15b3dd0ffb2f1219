/*
 * Defines the three roles of the mall home screen: the view receives the home page data and the
 * prize data, the presenter triggers both loads, and the model returns them as Observables of
 * HttpResult.
 */
package com.dorrorel.activity.ui.mall.mvp

import com.dorrorel.core.newframe.data.HttpResult
import com.dorrorel.core.newframe.data.MallHomeBean
import com.dorrorel.core.newframe.data.TagerPrizeBean
import com.dorrorel.core.newframe.mvp.IModel
import com.dorrorel.core.newframe.mvp.IPresenter
import com.dorrorel.core.newframe.mvp.IView

import io.reactivex.Observable

interface MallHomeContract {
    interface View : IView {

        fun responseMallHome(data: MallHomeBean)

        fun responseTagerPrize(data: TagerPrizeBean)
    }

    interface Presenter : IPresenter<View> {

        fun requestMallHome(page: Int)

        fun requestTagerPrize()
    }

    interface Model : IModel {

        fun requestMallHome(page: Int): Observable<HttpResult<MallHomeBean>>

        fun requestTagerPrize(): Observable<HttpResult<TagerPrizeBean>>
    }
}
