/*
 * Picks what ExposeUtil collects: code 2 collects login info, any other non-null code collects
 * general info, and null does nothing.
 */
package com.dorrorel.activity.hooks

import com.dorrorel.activity.util.ExposeUtil
import com.dorrorel.basic.hooks.IHook

class PrivacyHook : IHook<Unit, Int?> {
    override fun onHook(data: Int?) {
        data?.let {
            when (it) {
                2 -> ExposeUtil.collectLoginInfo()
                else -> ExposeUtil.collectInfo()
            }
        }
    }
}
