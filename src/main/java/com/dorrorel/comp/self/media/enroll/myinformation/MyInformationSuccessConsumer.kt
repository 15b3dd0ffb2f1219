/*
 * Forwards the user info carried by a successful response to the interactor's refresh-success
 * callback.
 */
package com.dorrorel.comp.self.media.enroll.myinformation

import com.dorrorel.comp.self.media.enroll.data.UserInfoResp
import io.reactivex.functions.BiConsumer

class MyInformationSuccessConsumer private constructor() : BiConsumer<MyInformationInteractor, UserInfoResp> {
    companion object {
        @JvmStatic
        fun getInstance(): MyInformationSuccessConsumer {
            return MyInformationSuccessConsumer()
        }
    }

    override fun accept(interactor: MyInformationInteractor, resp: UserInfoResp?) {
        // On a null response no interactor method is called, so the refresh reports neither
        // success nor failure.
        if (resp != null)
            interactor.onRefreshSuccess(resp.userInfo)
    }

}
