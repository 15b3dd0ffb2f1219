/*
 * Resets the auto-sign entity on account switch, printing and swallowing any exception so the
 * caller carries on.
 */
package com.dorrorel.activity.hooks

import com.dorrorel.activity.ui.user.util.AutoSignUtil
import com.dorrorel.basic.hooks.IHook

class SwitchAccountHook : IHook<Unit, Unit> {
    override fun onHook(data: Unit) {
        try {
            AutoSignUtil.resetSignEntity()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
