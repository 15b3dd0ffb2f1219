/*
 * Defines the address management screen: the presenter requests the list, a default change or a
 * deletion by address id, the model returns each as an Observable of HttpResult, and the view gets
 * the results back.
 */
package com.dorrorel.activity.ui.mall.mvp

import com.dorrorel.core.newframe.data.Address
import com.dorrorel.core.newframe.data.HttpResult
import com.dorrorel.core.newframe.data.MyAddressBean
import com.dorrorel.core.newframe.mvp.IModel
import com.dorrorel.core.newframe.mvp.IPresenter
import com.dorrorel.core.newframe.mvp.IView

import io.reactivex.Observable

interface MyAddressContract {
    interface View : IView {

        /**
         * Receives only the list field of MyAddressBean, not the whole bean.
         */
        fun responseAddressList(addressList: List<Address>)

        fun responseSetDefault(data: Any)

        fun responseDeleteAddress(data: Any)
    }

    interface Presenter : IPresenter<View> {

        fun requestAddressList()

        fun requestSetDefault(id: Int)

        fun requestDeleteAddress(id: Int)
    }

    interface Model : IModel {

        fun requestAddressList(): Observable<HttpResult<MyAddressBean>>

        fun requestSetDefault(id: Int): Observable<HttpResult<Any>>

        fun requestDeleteAddress(id: Int): Observable<HttpResult<Any>>
    }
}
