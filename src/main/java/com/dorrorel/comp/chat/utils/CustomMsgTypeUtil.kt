/*
 * Fetches the custom message configuration and caches it in this process-wide singleton. Once the
 * cache is filled, later requests are answered at once from memory. Each request first disposes
 * any earlier in-flight subscription, so only the latest caller's listener can still be told the
 * network result. The result is stored before that listener fires.
 */
package com.dorrorel.comp.chat.utils

import com.dorrorel.comp.chat.service.CustomeMsgTypeService
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.data.entity.CustomMsgResp

import com.orhanobut.logger.Logger

import io.reactivex.disposables.Disposable

import retrofit2.Retrofit

object CustomMsgTypeUtil {

    internal val TAG = CustomMsgTypeUtil::class.java.simpleName
    private var mCustomMsgTypeDis: Disposable? = null

    internal var mCustomMsg: CustomMsgResp? = null

    /**
     * Built on first use from the Retrofit instance registered under the "retrofit" configuration
     * key.
     */
    private val mService: CustomeMsgTypeService by lazy {
        sGetConfiguration<Retrofit>(
            "retrofit"
        ).create(CustomeMsgTypeService::class.java)
    }

    interface IMCustomerMsgTypeListener {
        fun onSuccess(customeMsg: CustomMsgResp?)
        fun onFail()
    }

    fun getCustomerMsgType(listener: IMCustomerMsgTypeListener?) {
        // This runs even before a cache hit, so a cached answer also cancels a pending request,
        // and that request's listener then never hears back.
        disposeCustomerMsgType()
        mCustomMsg?.let {
            listener?.onSuccess(it)
            return
        }
        mCustomMsgTypeDis =
            mService.getCustomeMsg()
                .async()
                .convert()
                .subscribe(
                    {
                        Logger.t(TAG).d("getCustomerMsgType success ${it.msgList?.size} ${it.groupAdmin?.size} ${it.groupList?.size}")
                        mCustomMsg = it
                        listener?.onSuccess(it)
                    },
                    {
                        // On failure mCustomMsg stays null, so the next call goes back to the
                        // network instead of the cache.
                        listener?.onFail()
                        Logger.t(TAG).d("getCustomerMsgType err ${it.message}")
                    }
                )
    }

    private fun disposeCustomerMsgType() {
        if (mCustomMsgTypeDis != null && mCustomMsgTypeDis?.isDisposed == false) {
            mCustomMsgTypeDis?.dispose()
        }
    }
    
}
