/*
 * Supplies the current cookie from LoginUtil, returning an empty string in place of null.
 */
package com.dorrorel.activity.hooks

import com.dorrorel.basic.hooks.IHook
import com.dorrorel.comp.account.utils.LoginUtil

class CookieHook : IHook<String, Unit> {
    override fun onHook(data: Unit): String {
        val cookie = LoginUtil.getInstance().cookie
        return cookie ?: ""
    }
}
