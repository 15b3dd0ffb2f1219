/*
 * Implements the address Model by forwarding each request unchanged to the Retrofit service held
 * by RetrofitApi.instance. No method subscribes or changes threads. Each one only returns the
 * service's Observable, which the caller must subscribe to.
 */
package com.dorrorel.activity.ui.mall.mvp

import com.dorrorel.core.newframe.data.CitysBean
import com.dorrorel.core.newframe.data.CountysBean
import com.dorrorel.core.newframe.data.HttpResult
import com.dorrorel.core.newframe.data.LocateInfoExchangeBean
import com.dorrorel.core.newframe.data.ProvincesBean
import com.dorrorel.core.newframe.mvp.BaseModel
import com.dorrorel.core.newframe.retrofit.RetrofitApi

import io.reactivex.Observable

class AddAddressModel : BaseModel(), AddAddressContract.Model {
    /**
     * This forwards to the service's addAddress, whose name differs from this method. The
     * arguments keep the same order, and reordering them here would send values to the wrong
     * fields.
     */
    override fun requestAddAddress(id: Int, name: String, address: String, mobile: String, provinceId: Int, cityId: Int, countyId: Int, isDefault: Int): Observable<HttpResult<Any>> {
        return RetrofitApi.instance.service.addAddress(id, name, address, mobile, provinceId, cityId, countyId, isDefault)
    }

    /**
     * Provinces need no parameter, while cities and counties below pass their parent id through as
     * is.
     */
    override fun requestProvinces(): Observable<HttpResult<ProvincesBean>> {
        return RetrofitApi.instance.service.requestProvinces()
    }

    override fun requestCitys(pid: Int): Observable<HttpResult<CitysBean>> {
        return RetrofitApi.instance.service.requestCitys(pid)
    }

    override fun requestCountys(cid: Int): Observable<HttpResult<CountysBean>> {
        return RetrofitApi.instance.service.requestCountys(cid)
    }

    override fun requestDeleteAddress(id: Int): Observable<HttpResult<Any>> {
        return RetrofitApi.instance.service.requestDeleteAddress(id)
    }

    override fun requestLocateInfoExchange(provinceId: Int, cityId: Int, countyName: String): Observable<HttpResult<LocateInfoExchangeBean>> {
        return RetrofitApi.instance.service.requestLocateInfoExchange(provinceId, cityId, countyName)
    }

}
