/*
 * Defines the three roles of the add-address screen. The Presenter takes region and address
 * requests, the Model turns each one into an Observable of HttpResult, and the View receives the
 * results. Regions come in a cascade: provinces first, then cities for a province id, then
 * counties for a city id.
 */
package com.dorrorel.activity.ui.mall.mvp

import com.dorrorel.core.newframe.data.CitysBean
import com.dorrorel.core.newframe.data.CountysBean
import com.dorrorel.core.newframe.data.HttpResult
import com.dorrorel.core.newframe.data.LocateInfoExchangeBean
import com.dorrorel.core.newframe.data.ProvincesBean
import com.dorrorel.core.newframe.mvp.IModel
import com.dorrorel.core.newframe.mvp.IPresenter
import com.dorrorel.core.newframe.mvp.IView

import io.reactivex.Observable

/**
 * 加地址接口协议契约
 */
interface AddAddressContract {
    /**
     * Each callback answers one Presenter request. Add and delete results arrive as Any, so the
     * view gets no typed payload for them.
     */
    interface View : IView {
        fun responseProvinces(data: ProvincesBean)
        fun responseCitys(data: CitysBean)
        fun responseCountys(data: CountysBean)
        fun responseAddAddress(data: Any)
        fun responseDeleteAddress(data: Any)
        fun responseLocateInfoExchange(data: LocateInfoExchangeBean)
    }

    interface Presenter : IPresenter<View> {
        fun requestProvinces()
        fun requestCitys(pid: Int)
        fun requestCountys(cid: Int)
        /**
         * The same eight values go unchanged to Model.requestAddAddress, and isDefault is passed
         * as an Int rather than a Boolean.
         */
        fun requestAddAddress(id: Int, name: String, address: String, mobile: String, provinceId: Int, cityId: Int, countyId: Int, isDefault: Int)
        fun requestDeleteAddress(id: Int)
        /**
         * The province and city are given by id but the county by name, and the answer is a
         * LocateInfoExchangeBean.
         */
        fun requestLocateInfoExchange(provinceId: Int, cityId: Int, countyName: String)
    }

    /**
     * Each method mirrors a Presenter request but returns the Observable instead of calling the
     * View, so subscribing is left to the caller.
     */
    interface Model : IModel {
        fun requestProvinces(): Observable<HttpResult<ProvincesBean>>
        fun requestCitys(pid: Int): Observable<HttpResult<CitysBean>>
        fun requestCountys(cid: Int): Observable<HttpResult<CountysBean>>
        fun requestAddAddress(id: Int, name: String, address: String, mobile: String, provinceId: Int, cityId: Int, countyId: Int, isDefault: Int): Observable<HttpResult<Any>>
        fun requestDeleteAddress(id: Int): Observable<HttpResult<Any>>
        fun requestLocateInfoExchange(provinceId: Int, cityId: Int, countyName: String): Observable<HttpResult<LocateInfoExchangeBean>>
    }
}
