/*
 * Asks ConfigUtil to push the current disturb state to the service whenever invoked.
 */
package com.dorrorel.activity.hooks

import com.dorrorel.activity.util.ConfigUtil
import com.dorrorel.basic.hooks.IHook

class DisturbStateHook : IHook<Unit, Unit> {
    override fun onHook(data: Unit) {
        ConfigUtil.getInstance().pushDisturbStateToService()
    }
}
