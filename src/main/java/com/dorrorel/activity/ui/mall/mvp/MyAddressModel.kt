/*
 * Returns the shared Retrofit service's Observables for listing addresses, setting the default one
 * and deleting one by id, without subscribing, so MyAddressPresenter controls when they run and
 * how results are handled.
 */
package com.dorrorel.activity.ui.mall.mvp

import com.dorrorel.core.newframe.data.HttpResult
import com.dorrorel.core.newframe.data.MyAddressBean
import com.dorrorel.core.newframe.mvp.BaseModel
import com.dorrorel.core.newframe.retrofit.RetrofitApi

import io.reactivex.Observable

class MyAddressModel : BaseModel(), MyAddressContract.Model {

    override fun requestAddressList(): Observable<HttpResult<MyAddressBean>> {
        return RetrofitApi.instance.service.requestAddressList()
    }

    /**
     * id is forwarded unchanged, and the reply's payload is typed only as Any.
     */
    override fun requestSetDefault(id: Int): Observable<HttpResult<Any>> {
        return RetrofitApi.instance.service.requestSetDefault(id)
    }

    override fun requestDeleteAddress(id: Int): Observable<HttpResult<Any>> {
        return RetrofitApi.instance.service.requestDeleteAddress(id)
    }
}
