/*
 * Gives the base token interceptor its headers, a signing function and the header name under which
 * the signed token is sent.
 */
package com.dorrorel.core.newframe.retrofit

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.calradex.volley.util.PrivacyUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.BaseApplication
import com.dorrorel.core.utils.HeadersUtils

class TokenInterceptor : com.dorrorel.lib.interceptor.TokenInterceptor() {
    private val mPreferences: SharedPreferences = BaseApplication.context.getSharedPreferences("xcar7.0LoginXML", Context.MODE_PRIVATE)



    override fun headers(): Map<String, Any> {
        val headers = HeadersUtils.getHeaders(sGetApplicationContext())
        // The login cookie is attached only when a non-empty uid is stored. If no cookie is
        // stored, nothing follows the "iphonecookie=" prefix.
        if (!TextUtils.isEmpty(mPreferences.getString("uid", ""))) {
            headers["Cookie"] = "iphonecookie=" + mPreferences.getString("cookie", "")
        }
        // This is set after the shared headers, so it overrides any channelId they contain.
        headers["channelId"] = "160"
        return headers
    }

    override fun token(source: String): String {
        return PrivacyUtil.sign(source)

    }

    override fun keyForToken(): String {
        return "token"
    }
}
