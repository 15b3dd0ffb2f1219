/*
 * Supplies the fixed string JSUtil.USER_AGENT as the user agent whenever asked.
 */
package com.dorrorel.activity.hooks

import com.dorrorel.basic.hooks.IHook
import com.dorrorel.comp.js.utils.JSUtil

class UserAgentHook : IHook<String, Unit> {
    override fun onHook(data: Unit): String {
        return JSUtil.USER_AGENT
    }
}
