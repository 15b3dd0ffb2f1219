/*
 * Drives the address screen through MyAddressModel; listing and deletion pass true to doResponse,
 * while setting the default passes false.
 */
package com.dorrorel.activity.ui.mall.mvp

import com.dorrorel.core.newframe.ext.doResponse
import com.dorrorel.core.newframe.mvp.BasePresenter

class MyAddressPresenter :
    BasePresenter<MyAddressContract.Model, MyAddressContract.View>(),
    MyAddressContract.Presenter {

    override fun createModel(): MyAddressContract.Model {
        return MyAddressModel()
    }

    override fun requestAddressList() {
        mModel?.requestAddressList()?.doResponse(mModel, mView, true, {
            // Only the list inside the response data reaches the view; a response with null data
            // throws here.
            mView?.responseAddressList(it.data!!.list)
        })
    }

    override fun requestSetDefault(id: Int) {
        mModel?.requestSetDefault(id)?.doResponse(mModel, mView, false, {
            // The whole HttpResult, not its data, is handed to the view, as for deletion below.
            mView?.responseSetDefault(it)
        })
    }

    override fun requestDeleteAddress(id: Int) {
        mModel?.requestDeleteAddress(id)?.doResponse(mModel, mView, true, {
            mView?.responseDeleteAddress(it)
        })
    }
}
