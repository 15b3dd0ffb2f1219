/*
 * Connects the address View to AddAddressModel. Each request method calls the matching Model
 * method and hands the Observable to doResponse, whose success callback passes the result on to
 * the View. Both mModel and mView are reached through safe calls. A request made with no model
 * does nothing, and a result that arrives with no view attached is dropped.
 */
package com.dorrorel.activity.ui.mall.mvp

import com.dorrorel.core.newframe.ext.doResponse
import com.dorrorel.core.newframe.mvp.BasePresenter

class AddAddressPresenter : BasePresenter<AddAddressContract.Model, AddAddressContract.View>(), AddAddressContract.Presenter {
    /**
     * Returns a new AddAddressModel on each call.
     */
    override fun createModel(): AddAddressContract.Model {
        return AddAddressModel()
    }

    override fun requestAddAddress(id: Int, name: String, address: String, mobile: String, provinceId: Int, cityId: Int, countyId: Int, isDefault: Int) {
        mModel?.apply {
            // Inside apply the receiver is the model, so this.requestAddAddress calls the model's
            // method that returns an Observable, not this presenter's. It is the only call that
            // passes true to doResponse. It also hands the whole HttpResult to the View and gives
            // an empty second callback.
            this.requestAddAddress(id, name, address, mobile, provinceId, cityId, countyId, isDefault)?.doResponse(this, mView, true, {
                mView?.responseAddAddress(it)

            }, {
            })
        }
    }

    override fun requestProvinces() {
        mModel?.apply {
            // The unqualified call resolves to the model, because apply's receiver is the
            // innermost implicit receiver. The View receives the data field taken out of the
            // HttpResult.
            requestProvinces()?.doResponse(this, mView, false, {
                mView?.responseProvinces(it.data!!)
            })
        }
    }

    override fun requestCitys(pid: Int) {
        mModel?.apply {
            requestCitys(pid)?.doResponse(this, mView, false, {
                mView?.responseCitys(it.data!!)

            })
        }
    }

    override fun requestCountys(cid: Int) {
        mModel?.apply {
            requestCountys(cid)?.doResponse(this, mView, false, {
                mView?.responseCountys(it.data!!)

            })
        }
    }

    override fun requestDeleteAddress(id: Int) {
        mModel?.apply {
            requestDeleteAddress(id)?.doResponse(this, mView, false, {
                // Like add, delete hands the whole HttpResult to the View rather than its data
                // field.
                mView?.responseDeleteAddress(it)

            })
        }
    }

    override fun requestLocateInfoExchange(provinceId: Int, cityId: Int, countyName: String) {
        mModel?.apply {
            requestLocateInfoExchange(provinceId, cityId, countyName)?.doResponse(this, mView, false, {
                mView?.responseLocateInfoExchange(it.data!!)
            })
        }
    }

}
