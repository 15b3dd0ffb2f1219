/*
 * Gates ARouter navigation on login: a route whose postcard extra equals FLAG_NEED_LOGIN continues
 * only if LoginUtil reports a login, and is interrupted otherwise; all other routes continue
 * unchanged.
 */
package com.dorrorel.comp.newcommunity.publish.interceptor

import android.content.Context

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.dorrorel.comp.account.utils.LoginUtil

class LoginInterceptor : IInterceptor {
    private var mContext: Context? = null
    companion object  {
        const val FLAG_NEED_LOGIN  = 9527
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        val extras = postcard?.extra
        // A null postcard gives null extras, which matches no branch value and falls to else, so
        // the callback continues with null.
        when (extras) {
            FLAG_NEED_LOGIN -> {
                if (LoginUtil.getInstance().checkLogin()) {
                    callback?.onContinue(postcard)
                } else {
                    callback?.onInterrupt(Throwable("需要登录"))
                }
            }
            else -> {
                callback?.onContinue(postcard)
            }
        }
    }
    override fun init(context: Context?) {
        mContext = context
    }
}
