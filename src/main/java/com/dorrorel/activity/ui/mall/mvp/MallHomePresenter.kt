/*
 * Loads the mall home page and the prize data through MallHomeModel and, on success, passes each
 * result's data to the view.
 */
package com.dorrorel.activity.ui.mall.mvp

import com.dorrorel.core.newframe.ext.doResponse
import com.dorrorel.core.newframe.mvp.BasePresenter

class MallHomePresenter :
    BasePresenter<MallHomeContract.Model, MallHomeContract.View>(),
    MallHomeContract.Presenter {

    override fun createModel(): MallHomeContract.Model {
        return MallHomeModel()
    }

    override fun requestMallHome(page: Int) {
        mModel?.requestMallHome(page)?.doResponse(mModel, mView, false, {
            // data is force-unwrapped, so a response without data throws rather than reaching the
            // view; a null mView drops the result.
            mView?.responseMallHome(it.data!!)
        })
    }

    override fun requestTagerPrize() {
        mModel?.requestTagerPrize()?.doResponse(mModel, mView, false, {
            mView?.responseTagerPrize(it.data!!)
        })
    }
}
